/*
 * Restarts CallInPresnder's ringback player each time it finishes, as long as the presenter's
 * looping flag is set and the player exists.
 */
package com.app.pinealgland.activity.presender;

import android.media.MediaPlayer;

/**
 * 铃音回调
 */
class RingbackLoopListener implements MediaPlayer.OnCompletionListener{
    final CallInPresnder presenter;

    RingbackLoopListener(CallInPresnder presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (presenter.looping && presenter.player != null)
            presenter.player.start();
    }
}
