/*
 * Ignores both success and error responses for chat requests; it only holds the ChatModel it was
 * built with.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class ChatVoidCallback extends ResponseHandler {
    final ChatModel model;

    ChatVoidCallback(ChatModel chatModel) {
        super();
        this.model = chatModel;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
    }

    @Override
    protected void onErrorResponse(Throwable arg0, String code, String message) {
    }
}
