/*
 * Converts a topic-detail response into an Intent carrying the topic id, title, comment count and
 * praise count, and hands it to the TopicCallback. Errors are only written to the verbose log.
 */
package com.app.pinealgland.activity.model;

import android.content.Intent;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class TopicDetailCallback extends ResponseHandler {
    final ConversationModel owner;
    final String topicId;
    final ConversationModel.TopicCallback listener;

    TopicDetailCallback(ConversationModel owner, String topicId,
            ConversationModel.TopicCallback listener) {
        this.owner = owner;
        this.topicId = topicId;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject data) {
        Intent intent = new Intent();
        try {
            JSONObject object = data.getJSONObject("data");
            intent.putExtra("topic_Id", topicId);
            // title is required: getString throws when it is absent, and the listener is then
            // never called. The two counts fall back to 0 through optInt.
            intent.putExtra("title", object.getString("title"));
            intent.putExtra("commentNum", object.optInt("commentNum"));
            intent.putExtra("praiseNum", object.optInt("praiseNum"));

            listener.onSuccess(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable,String name, String message) {
        AppLogger.verbose("" + message);
    }


}
