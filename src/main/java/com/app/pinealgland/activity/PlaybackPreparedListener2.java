/*
 * Hides SpecialDetailsActivity's loading progressBar once the player reports it is prepared. The
 * msg argument is never read.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.qukan.playsdk.QkMediaPlayer;

class PlaybackPreparedListener2 implements QkMediaPlayer.OnPreparedListener {
    final SpecialDetailsActivity activity;

    PlaybackPreparedListener2(SpecialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(QkMediaPlayer mp, int msg) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
