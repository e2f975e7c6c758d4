/*
 * Handles player errors for SpecialDetailsActivity. It logs the code, sub-code and message the
 * player gives, then hides the loading progressBar so it does not stay on after playback fails.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.AppLogger;
import com.qukan.playsdk.QkMediaPlayer;

class PlaybackErrorListener implements QkMediaPlayer.OnErrorListener {
    final SpecialDetailsActivity activity;

    PlaybackErrorListener(SpecialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(QkMediaPlayer mp, int what, int extra, String msg) {
        AppLogger.info("onError: code=" + what + "; sub_code=" + extra + "; msg=" + msg);
        activity.progressBar.setVisibility(View.GONE);
    }
}
