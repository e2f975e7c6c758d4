/*
 * When playback ends, it restores the stopped icon and clears isPlaying. The next play/pause click
 * then starts playback instead of pausing.
 */
package com.app.pinealgland.mine.activity;

import android.media.MediaPlayer;

import com.app.pinealgland.R;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final RecordingActivity activity;

    PlaybackCompletionListener(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion( MediaPlayer mp ) {
        activity.micStopImage.setImageResource( R.drawable.image_jieshu );
        activity.isPlaying = false;
    }
}
