/*
 * Response handler that keeps a CallInPresnder reference; its success and error callbacks are both
 * empty, so the reply leaves the presenter untouched.
 */
package com.app.pinealgland.activity.presender;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class CallInCleanupCallback extends ResponseHandler {
    final CallInPresnder presenter;

    CallInCleanupCallback(CallInPresnder presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String msg) {

    }
}
