/*
 * Handles a zone data reply by doing nothing on success and showing the error message as a toast
 * on failure.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class ZoneDataCallback extends ResponseHandler {

    final NewZoneActivity activity;

    ZoneDataCallback(NewZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject res) {

    }

    @Override
    protected void onErrorResponse(Throwable error, String errno, String errmsg) {
        activity.showToast(errmsg, false);

    }
}
