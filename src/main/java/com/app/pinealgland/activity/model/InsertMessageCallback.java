/*
 * Turns the server's data.list object into a Conversation and adds it to the local Msg store
 * unless a row for that user's uid already exists, then signals the DoneCallback.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.entity.Conversation;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.model.Msg;

import org.json.JSONException;
import org.json.JSONObject;

class InsertMessageCallback extends ResponseHandler {
    final ConversationModel owner;
    final ConversationModel.DoneCallback listener;

    InsertMessageCallback(ConversationModel owner,
            ConversationModel.DoneCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject data) {
        try {
            JSONObject objectData = data.getJSONObject("data");
            JSONObject object = objectData.getJSONObject("list");

            Conversation conversation = new Conversation();
            conversation.fromJson(object);
            // Existing rows are left untouched, so repeated responses for the same user add
            // nothing.
            if (!Msg.isExistByUid(conversation.getUserInfo().getUid())) {
                Msg.insert(conversation);
            }

            // onDone runs only after a successful parse; a JSONException or a network error leaves
            // the listener uncalled.
            listener.onDone();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable,String name, String message) {
    }


}
