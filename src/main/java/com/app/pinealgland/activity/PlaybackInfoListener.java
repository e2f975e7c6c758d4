/*
 * Watches player info events for SpecialDetailsActivity and acts on one code only, the start of
 * video rendering, by hiding backgroundImage. Every other code passes through untouched.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.qukan.playsdk.QkMediaPlayer;

/**
 * The cover image stays until the first video frame renders.
 */
class PlaybackInfoListener implements QkMediaPlayer.OnInfoListener {
    final SpecialDetailsActivity activity;

    PlaybackInfoListener(SpecialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(QkMediaPlayer mp, int what, int extra, Object obj) {
        if (what == QkMediaPlayer.BD_MEDIA_INFO_VIDEO_RENDERING_START) {
            activity.backgroundImage.setVisibility(View.GONE);
        }
        return false;
    }
}
