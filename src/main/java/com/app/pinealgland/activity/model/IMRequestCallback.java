/*
 * Completion handler for ChatManager.sendIMRequest. Its success and error callbacks do nothing, so
 * no result of the report reaches any caller.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class IMRequestCallback extends ResponseHandler {
    final ChatManager manager;

    IMRequestCallback(ChatManager manager) {
        this.manager = manager;
    }

    @Override
    protected void onSuccessResponse(JSONObject data) {
    }

    @Override
    protected void onErrorResponse(Throwable throwable,String name, String message) {
    }

}
