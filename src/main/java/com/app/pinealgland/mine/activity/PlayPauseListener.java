/*
 * Toggles playback of the recording. While playing, it pauses, shows the stopped icon and clears
 * isPlaying; otherwise it hands over to startPlayback on the activity.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.R;

class PlayPauseListener implements View.OnClickListener {
    final RecordingActivity activity;

    PlayPauseListener(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isPlaying) {
            activity.mediaPlayer.pause();
            activity.micStopImage.setImageResource(R.drawable.image_jieshu);
            activity.isPlaying = false;
        } else {
            activity.startPlayback();
        }
    }
}
