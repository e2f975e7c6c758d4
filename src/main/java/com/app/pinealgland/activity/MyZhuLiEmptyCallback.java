/*
 * Checks the assistant list response on MyZhuLiActivity and, when the list is present but empty,
 * prompts the user with a toast to invite an assistant.
 */
package com.app.pinealgland.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

class MyZhuLiEmptyCallback extends ResponseHandler {
    final MyZhuLiActivity activity;

    MyZhuLiEmptyCallback(MyZhuLiActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        AppLogger.error(jsonObject.toString());
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            // A response without "list" shows nothing; only a list with zero elements triggers the
            // prompt.
            if (data.has("list") && data.getJSONArray("list").length() == 0) {
                activity.showToast("您还没有接待助理，快去邀请吧！", false);
                AppLogger.error("您还没有接待助理，快去邀请吧！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors are ignored, so a failed request shows no message.
     */
    @Override
    protected void onErrorResponse(Throwable throwable, String error_msg, String msg) {
    }
}
