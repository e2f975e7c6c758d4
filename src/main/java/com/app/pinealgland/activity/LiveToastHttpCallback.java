/*
 * General result handler: on success it confirms the action with a short toast of the captured
 * message, and it closes the loading dialog in both outcomes.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ui.AppUtil;

import org.json.JSONObject;

class LiveToastHttpCallback extends ResponseHandler {
    final ZhiboLiveActivity activity;
    final String message;

    LiveToastHttpCallback(ZhiboLiveActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        AppUtil.showShortToast(activity.getApplicationContext(), "" + message + "");
        activity.cancelLoadingDialog();
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String errorMessage) {
        // The server's errorMessage parameter is not used here.
        AppUtil.showLongToast(activity.getApplicationContext(), "");
        activity.cancelLoadingDialog();
    }
}
