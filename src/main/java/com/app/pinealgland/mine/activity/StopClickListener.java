/*
 * Finishes a recording session. It makes saveImage unclickable so it cannot start a second upload,
 * uploads the voice and stops playback.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class StopClickListener implements View.OnClickListener {
    final RecordingActivity activity;

    StopClickListener(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveImage.setClickable(false);
        activity.uploadVoice();
        activity.mediaPlayer.stop();
    }
}
