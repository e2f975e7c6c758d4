/*
 * Handles the response to the topic lookup started by TopicNavigator.fetchTopic. On success it
 * copies fields from the response's "data" object into extras and opens TopicDetailActivity with
 * the navigator's context; errors are ignored, so a failed request opens nothing.
 */
package com.app.pinealgland.utils;

import android.content.Intent;

import com.app.pinealgland.activity.TopicDetailActivity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class TopicDetailCallback extends ResponseHandler {
    final TopicNavigator navigator;
    /**
     * Kept because the fields read from "data" do not include the topic id, which the detail
     * screen needs.
     */
    final String topicId;

    TopicDetailCallback(TopicNavigator navigator, String topicId) {
        this.navigator = navigator;
        this.topicId = topicId;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // navigator.context is read when the response arrives, so it is the context from the
        // latest getInstance call, not always the one that made the request.
        Intent intent = new Intent(navigator.context, TopicDetailActivity.class);
        try {
            // getString throws JSONException for a missing key, which skips starting the activity;
            // only the two counts use optInt.
            JSONObject data = response.getJSONObject("data");
            // Both "title" and "content" are filled from the same "content" field.
            intent.putExtra("title", data.getString("content"));
            intent.putExtra("topic_id", topicId);
            intent.putExtra("content", data.getString("content"));
            intent.putExtra("topic_icon", data.getString("icon"));
            intent.putExtra("userType", data.getString("ownUserType"));
            // An empty or non-numeric count is passed as 0.
            intent.putExtra("commentNum", data.optInt("commentNum"));
            intent.putExtra("praiseNum", data.optInt("praiseNum"));
            intent.putExtra("ownname", data.getString("owerUsername"));
            intent.putExtra("uid", data.getString("ownUid"));
            intent.putExtra("reload", true);
            navigator.context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String content, String responseString) {
        //ignore
    }

}
