/*
 * Starts playback once the media player is prepared and, when asked, starts a thread that reports
 * progress.
 */
package com.app.pinealgland.activity;

import android.media.MediaPlayer;

class PlayPreparedListener implements MediaPlayer.OnPreparedListener {
    final NeedDetailActivity owner;
    final boolean loop;

    PlayPreparedListener(NeedDetailActivity owner, boolean loop) {
        this.owner = owner;
        this.loop = loop;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Starts the activity's mediaPlayer field rather than the parameter, so the two must be
        // the same player.
        owner.mediaPlayer.start();
        if (loop) {
            // The thread is started after start() so its first isPlaying check sees the player
            // running.
            new Thread(new PlayProgressRunnable(this)).start();
        }

    }
}
