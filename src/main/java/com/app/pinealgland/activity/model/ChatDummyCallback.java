/*
 * Response handler that discards both the success payload and any error, for chat requests whose
 * outcome needs no handling on the client.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class ChatDummyCallback extends ResponseHandler {
    final ChatModel model;

    ChatDummyCallback(ChatModel chatModel) {
        super();
        this.model = chatModel;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
    }
}
