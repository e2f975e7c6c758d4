/*
 * Handler that, for any message, refreshes each row's progress by walking indices 0 to
 * overlayItems.size() - 1, so the refreshed rows follow the activity's item list.
 */
package com.app.pinealgland.activity;

import android.os.Handler;
import android.os.Message;

class StationRefreshHandler extends Handler {
    final StationDownActivity.DownAdapter adapter;

    StationRefreshHandler(StationDownActivity.DownAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        for (int i = 0; i < adapter.activity.overlayItems.size(); i++) {
            adapter.refreshProgress(i);
        }
        super.handleMessage(msg);
    }
}
