/*
 * Wraps getAudioInfo in a Runnable so the audio request can be posted to run later.
 */
package com.app.pinealgland.activity;

class PlayRecordAudioRunnable implements Runnable {
    private final PlayRecordListActivity activity;

    PlayRecordAudioRunnable(PlayRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getAudioInfo();
    }
}
