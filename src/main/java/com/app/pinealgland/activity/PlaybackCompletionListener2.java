/*
 * Passes the player's end-of-playback callback on to the SpecialDetailsActivity it holds, calling
 * onVideoComplete on that activity's mediaController each time a video finishes.
 */
package com.app.pinealgland.activity;

import com.qukan.playsdk.QkMediaPlayer;

class PlaybackCompletionListener2 implements QkMediaPlayer.OnCompletionListener {
    final SpecialDetailsActivity activity;

    PlaybackCompletionListener2(SpecialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(QkMediaPlayer mp) {
        activity.mediaController.onVideoComplete();
    }
}
