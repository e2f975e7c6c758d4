/*
 * Stops any audio that is playing, then starts a voice search.
 */
package com.app.pinealgland.activity;

import android.view.View;

class StopClickListener implements View.OnClickListener {
    final SearchPersonVoiceActivity activity;

    StopClickListener(SearchPersonVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The null check lets a click work even before a media player exists.
        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.stop();
        }
        // Runs whether or not anything was playing.
        activity.searchByVoice();
    }
}
