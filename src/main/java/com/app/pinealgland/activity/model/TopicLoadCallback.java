/*
 * Turns a topic-detail response into an Intent for the TopicCallback. On success, fields of the
 * "data" object are copied into a new Intent with the topic id and a reload flag, and the Intent
 * is handed to the callback. On error, the raw content is only logged. The owner reference is
 * stored but never read in this class.
 */
package com.app.pinealgland.activity.model;

import android.content.Intent;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class TopicLoadCallback extends ResponseHandler {
    final ConversationModel owner;
    final String topicId;
    final ConversationModel.TopicCallback callback;

    TopicLoadCallback(ConversationModel owner, String topicId, ConversationModel.TopicCallback callback) {
        this.owner = owner;
        this.topicId = topicId;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        AppLogger.verbose("-------"+response.toString());

        // Any JSONException from getJSONObject or getString skips callback.onSuccess, so the
        // caller hears nothing when a required field is missing.
        Intent intent = new Intent();
        try {

            JSONObject data = response.getJSONObject("data");
            // The "title" and "content" extras are both filled from the same content field.
            intent.putExtra("title",data.getString("content"));
            intent.putExtra("topic_id",topicId);
            intent.putExtra("content",data.getString("content"));
            intent.putExtra("topic_icon",data.getString("icon"));
            intent.putExtra("userType",data.getString("ownUserType"));
            // The counts arrive as strings; an empty or non-numeric value is passed as 0.
            intent.putExtra("commentNum",data.optInt("commentNum"));
            intent.putExtra("praiseNum",data.optInt("praiseNum"));
            // The key is looked up exactly as spelled here, so renaming it changes which field is
            // read.
            intent.putExtra("ownname",data.getString("owerUsername"));
            intent.putExtra("uid",data.getString("ownUid"));
            intent.putExtra("reload",true);
            callback.onSuccess(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String errorMsg, String content) {
        AppLogger.verbose("-----"+content);
    }

}
