/*
 * Relays user seeks on the player seek bar and keeps the elapsed timer in step. Progress changes
 * made by code are ignored.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    SeekBarChangeListener(PlayRecordListActivity.PlayerAdapter adapter) {
        this.adapter = adapter;
    }

    final PlayRecordListActivity.PlayerAdapter adapter;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // The new progress goes out as a "seekbar_progress" broadcast, so the receiver must
            // use that action and extra key.
            Intent intent = new Intent("seekbar_progress");
            intent.putExtra("seekbar_progress", progress);
            this.adapter.activity.sendBroadcast(intent);
            // The timer base is moved back by the current progress: progress 30000 puts the base
            // 30000 ms before now.
            this.adapter.holder.elapsedTimer.setBase(SystemClock.elapsedRealtime() - this.adapter.holder.progressBar.getProgress());
            // The timer is restarted only while playing; when paused it keeps the new base without
            // running.
            if (this.adapter.activity.isPlaying) {
                this.adapter.holder.elapsedTimer.start();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
