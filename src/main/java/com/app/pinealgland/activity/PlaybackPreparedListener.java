/*
 * Starts the activity's media player once it reports it has finished preparing.
 */
package com.app.pinealgland.activity;

import android.media.MediaPlayer;

class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    final SearchPersonVoiceActivity activity;

    PlaybackPreparedListener(SearchPersonVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.mediaPlayer.start();
    }
}
