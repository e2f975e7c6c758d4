/*
 * Reads the status value from a response into the ChatModel's pendingStatus and tells the
 * BlackStatusListener whether it is set: "0" gives false, any other value true.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ChatStatusCallback extends ResponseHandler {
    final ChatModel model;
    final ChatModel.BlackStatusListener callback;

    ChatStatusCallback(ChatModel chatModel, ChatModel.BlackStatusListener callback) {
        super();
        this.model = chatModel;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {

        // A missing data or status key is only printed, and the listener gets no result; an error
        // response is likewise only logged.
        try {
            JSONObject data = response.getJSONObject("data");
            model.pendingStatus = data.getString("status");
            if ("0".equals(model.pendingStatus)) {
                callback.onResult(false);
            } else {
                callback.onResult(true);
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onErrorResponse(Throwable arg0, String code, String message) {
        AppLogger.verbose(message + "");
    }
}
