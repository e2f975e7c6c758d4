/*
 * Toggles the player between playing and paused. On each click isPlaying and isPause are set
 * opposite to each other. mediaFinished is cleared first on both paths, before the adapter's
 * pausePlayback or startPlayback is called.
 */
package com.app.pinealgland.activity;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final PlayRecordListActivity.PlayerAdapter adapter;

    PlayPauseClickListener(PlayRecordListActivity.PlayerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.activity.mediaFinished = false;
        if (this.adapter.activity.isPlaying) {
            this.adapter.activity.isPause = true;
            this.adapter.activity.isPlaying = false;
            this.adapter.pausePlayback();
            return;
        }
        this.adapter.activity.isPause = false;
        this.adapter.activity.isPlaying = true;
        this.adapter.startPlayback();
    }
}
