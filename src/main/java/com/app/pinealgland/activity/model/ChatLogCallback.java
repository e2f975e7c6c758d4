/*
 * Writes the response body, or the error message, to the verbose log and nothing else. No result
 * is handed back to the ConversationModel or to any other caller.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class ChatLogCallback extends ResponseHandler {

    final ConversationModel owner;

    ChatLogCallback(ConversationModel owner) {
        this.owner = owner;
    }
    @Override
    protected void onSuccessResponse(JSONObject data) {
        AppLogger.verbose("---------" + data);
    }

    @Override
    protected void onErrorResponse(Throwable throwable,String name, String message) {
        AppLogger.verbose("---------" + message);
    }

}
