/*
 * Timer task that posts message 1 to the adapter's update handler; that handler ignores the code
 * and refreshes every row's progress.
 */
package com.app.pinealgland.activity;

import java.util.TimerTask;

class StationRefreshTask extends TimerTask {
    final StationDownActivity.DownAdapter adapter;

    StationRefreshTask(StationDownActivity.DownAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.updateHandler.sendEmptyMessage(1);
    }
}
