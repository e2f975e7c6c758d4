/*
 * Refreshes the player's progress bar and reposts itself every 1000 ms on the adapter's handler,
 * so it keeps running until it is removed from that handler.
 */
package com.app.pinealgland.activity;

import android.text.TextUtils;

class PlayerProgressRunnable implements Runnable {
    final PlayRecordListActivity.PlayerAdapter adapter;

    PlayerProgressRunnable(PlayRecordListActivity.PlayerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.activity.isPlaying) {
            // The maximum is total times 1000: a total of "90" gives 90000, and an empty total
            // gives 0.
            adapter.holder.progressBar.setMax((TextUtils.isEmpty(adapter.activity.audioEntity.getTotal()) ? 0
                    : Integer.parseInt(adapter.activity.audioEntity.getTotal()))*1000);
        }
        adapter.holder.progressBar.setProgress(adapter.activity.progress);
        adapter.handler.postDelayed(adapter.progressRunnable, 1000);
    }
}
