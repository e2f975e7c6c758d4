/*
 * Handles the story-info reply. On success it writes the counts into the like and comment buttons
 * and stores the optional title and icon on the activity. On error it toasts the server's message.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the story's praise and comment counts and keeps its title and picture for sharing.
 */
class LongStoryInfoCallback extends ResponseHandler {
    final LongStoryActivity activity;

    LongStoryInfoCallback(LongStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            // praiseNum and commentNum are required. If either is missing, the JSONException ends
            // in the toast, and a missing commentNum leaves the like count already set.
            activity.likeButton.setText(data.getString("praiseNum"));
            activity.commentButton.setText(data.getString("commentNum"));
            // An absent key leaves the value the activity already held.
            if (data.has("title")) {
                activity.title = data.getString("title");
            }
            if (data.has("icon")) {
                activity.shareImageUrl = data.getString("icon");
            }
        } catch (JSONException e) {
            activity.showToast("数据类型错误", false);
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String message) {
        activity.showToast(message, false);
    }
}
