/*
 * Response handler for YaoqingDetailActivity's assistant switch that only logs the reply on
 * success and shows the server's message as a toast on failure.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * Result of switching the system assistant on or off.
 */
class YaoqingLogCallback extends ResponseHandler {
    final YaoqingDetailActivity activity;

    YaoqingLogCallback(YaoqingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // Only logs at verbose level; the screen is not changed on success.
        AppLogger.verbose(response.toString());
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String message) {
        activity.showToast(message, false);
    }
}
