/*
 * Main-thread runnable that writes the duration text computed by LiveDurationTimerTask into the
 * activity's timeView.
 */
package com.app.pinealgland.activity;

class LiveDurationUpdater implements Runnable {
    final LiveDurationTimerTask task;

    final String text;

    LiveDurationUpdater(LiveDurationTimerTask task, String text) {
        this.task = task;
        this.text = text;
    }


    @Override
    public void run() {
        task.activity.timeView.setText(text);
    }
}
