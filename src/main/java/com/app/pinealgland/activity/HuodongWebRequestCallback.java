/*
 * After a successful request from the activity web page, logs the response and calls syncChatState
 * on the activity; on error it shows the server message as a short toast.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONObject;

class HuodongWebRequestCallback extends ResponseHandler {
    final HuodongWebActivity activity;

    HuodongWebRequestCallback(HuodongWebActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject object) {
        AppLogger.error(object.toString());
        activity.syncChatState();
    }

    @Override
    protected void onErrorResponse(Throwable t, String errorNo, String strMsg) {
        ToastUtils.showShortToast(activity, strMsg);
    }
}
