/*
 * Handler for WhiteListActivity that ignores the message's contents and chooses the screen state
 * from whether whiteList is empty. The load and delete callbacks send it message 0 each time they
 * change the list.
 */
package com.app.pinealgland.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the list, or the empty hint when the white list has no entries.
 */
class WhiteListRefreshHandler extends Handler {
    final WhiteListActivity activity;

    WhiteListRefreshHandler(WhiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.whiteList.isEmpty()) {
            activity.createLoadingDialog();
        } else {
            activity.showList();
        }
    }
}
