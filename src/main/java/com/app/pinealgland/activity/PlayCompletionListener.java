/*
 * Resets NeedDetailActivity's play progress view when playback finishes, but only for the autoPlay
 * case.
 */
package com.app.pinealgland.activity;

import android.media.MediaPlayer;

import com.app.pinealgland.R;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {

    final NeedDetailActivity owner;
    final boolean autoPlay;

    PlayCompletionListener(NeedDetailActivity owner, boolean autoPlay) {
        this.owner = owner;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // With autoPlay false, completion leaves the progress view as it was.
        if (autoPlay) {
            // Fills the progress, puts the start icon back, then empties it, so the view ends
            // ready for another play.
            owner.playProgressView.setProgress(100);
            owner.playProgressView.setBitmap(owner.getResources().getDrawable(R.drawable.iv_play_start), 5);
            owner.playProgressView.setProgress(0);
        }
    }

}
