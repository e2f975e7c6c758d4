/*
 * Starts the media player once it reports being prepared, logs the event and sets isAuthMode on
 * the recording screen. isPlaying is not changed here.
 */
package com.app.pinealgland.mine.activity;

import android.media.MediaPlayer;

import com.app.pinealgland.AppLogger;

class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    final RecordingActivity activity;

    PlaybackPreparedListener(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared( MediaPlayer mp ) {
        activity.mediaPlayer.start();
        AppLogger.verbose("pre");
        activity.isAuthMode = true;
    }
}
