/*
 * Puts the end-state image on the play button when playback finishes, so the button matches the
 * paused look.
 */
package com.app.pinealgland.activity;

import android.media.MediaPlayer;

import com.app.pinealgland.R;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final SearchPersonVoiceActivity activity;

    PlaybackCompletionListener(SearchPersonVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playImage.setImageResource(R.drawable.image_jieshu);
    }
}
