/*
 * Response handler for an assistant notice request on MyZhuLiActivity: on success it only logs the
 * response, and on failure it shows the error message.
 */
package com.app.pinealgland.activity;

import org.json.JSONObject;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

class MyZhuLiNoticeCallback extends ResponseHandler {
    final MyZhuLiActivity activity;

    MyZhuLiNoticeCallback(MyZhuLiActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        AppLogger.error(jsonObject.toString());
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String error_msg, String msg) {
        activity.showToast(msg, false);
    }
}
