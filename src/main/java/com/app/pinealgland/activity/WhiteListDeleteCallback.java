/*
 * Response handler for a white-list removal that drops the row at the stored position from
 * WhiteListActivity.whiteList and asks the activity's handler to refresh.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * Removes the entry at the given row once the server has taken it off the white list.
 */
class WhiteListDeleteCallback extends ResponseHandler {
    final WhiteListActivity activity;
    final int position;

    WhiteListDeleteCallback(WhiteListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // Guards against the list having shrunk since the long press; with position 5 on a list of
        // 3 entries, for example, nothing is removed.
        if (position < activity.whiteList.size()) {
            activity.whiteList.remove(position);
        }
        // Message 0 makes WhiteListRefreshHandler redraw the screen from whiteList on its own
        // thread.
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String message) {
        activity.showToast(message, false);
    }
}
