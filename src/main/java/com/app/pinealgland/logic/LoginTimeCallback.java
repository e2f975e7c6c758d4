/*
 * Reply handler for the login-time upload from AppOpenStatistics: a successful JSON body is only
 * logged at verbose level, and errors are ignored, leaving the already stored timestamp in place.
 */
package com.app.pinealgland.logic;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class LoginTimeCallback extends ResponseHandler {
    final AppOpenStatistics owner;

    LoginTimeCallback(AppOpenStatistics owner) {
        this.owner = owner;
    }
    @Override
    protected void onSuccessResponse(JSONObject json) {
        AppLogger.v("--" + json.toString());
    }

    @Override
    protected void onErrorResponse(Throwable error, String statusCode, String responseString) {

    }
}
