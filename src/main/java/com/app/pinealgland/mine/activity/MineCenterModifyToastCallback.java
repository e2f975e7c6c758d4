/*
 * Reports a birthday upload to MineCenterActivity as a toast, using a fixed success text or the
 * server's message; the reply body itself is never read.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * Handles the birthday upload with a toast for success or the server's message.
 */
class MineCenterModifyToastCallback extends ResponseHandler {
    final MineCenterActivity activity;

    MineCenterModifyToastCallback(MineCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        activity.showToast("修改成功", false);
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        activity.showToast("" + message, false);
    }
}
