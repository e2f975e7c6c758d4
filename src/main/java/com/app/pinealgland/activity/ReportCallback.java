/*
 * Handles the report request's response. Success shows a confirmation toast and failure shows the
 * server's error body as a long toast; either way the loading dialog is closed.
 */
package com.app.pinealgland.activity;

import org.json.JSONObject;

import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ui.AppUtil;

class ReportCallback extends ResponseHandler {
    final ZhiboWatchActivity activity;

    ReportCallback(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        AppUtil.showLongToast(activity.getApplicationContext(), "举报成功");
        activity.cancelLoadingDialog();
    }

    @Override
    protected void onErrorResponse(Throwable error, String msg, String errorResponse) {
        AppUtil.showLongToast(activity.getApplicationContext(), errorResponse);
        activity.cancelLoadingDialog();
    }
}
