/*
 * Starts the activity's rewardPlayer once the media player reports that it is prepared, the point
 * at which playback can begin.
 */
package com.app.pinealgland.activity;

import android.media.MediaPlayer;

class LiveMediaPreparedListener implements MediaPlayer.OnPreparedListener {
    final ZhiboLiveActivity activity;

    LiveMediaPreparedListener(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        activity.rewardPlayer.start();
    }
}
