/*
 * Parses the "list" object inside the reply's "data" into a Conversation and inserts it through
 * Msg. Errors are ignored.
 */
package com.app.pinealgland.model;

import com.app.pinealgland.entity.Conversation;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class ListInsertCallback extends ResponseHandler {
    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            JSONObject json = response.getJSONObject("data");
            // Both the "data" and "list" levels are required. If either is missing, the exception
            // skips the insert.
            json = json.getJSONObject("list");
            Conversation conv = new Conversation();
            conv.fromJson(json);
            Msg.insert(conv);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable e, String url, String response) {
    }
}
