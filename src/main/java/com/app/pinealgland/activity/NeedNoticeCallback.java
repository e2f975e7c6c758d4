/*
 * Response handler for NeedDetailActivity that shows the server's "msg" on success and the error
 * message on failure. A success response without "msg" only prints a stack trace.
 */
package com.app.pinealgland.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

class NeedNoticeCallback extends ResponseHandler {
    final NeedDetailActivity activity;

    NeedNoticeCallback(NeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        try {
            ToastUtils.showShortToast(activity, jsonObject.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String error_msg, String msg) {
        activity.showToast(msg, false);
    }
}
