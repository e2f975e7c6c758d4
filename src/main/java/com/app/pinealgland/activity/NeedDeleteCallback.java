/*
 * Handles the response to deleting a need from NeedDetailActivity: on success it shows the server
 * message and closes the screen.
 */
package com.app.pinealgland.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

class NeedDeleteCallback extends ResponseHandler {
    final NeedDetailActivity activity;

    NeedDeleteCallback(NeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        try {
            ToastUtils.showShortToast(activity, jsonObject.getString("msg"));
            // Runs only when "msg" parsed; a response without it prints a stack trace and keeps
            // the screen open.
            activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String error_msg, String msg) {
        activity.showToast(msg, false);
    }
}
