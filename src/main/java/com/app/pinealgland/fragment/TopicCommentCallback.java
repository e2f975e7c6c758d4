/*
 * Handles the result of posting a topic comment. On success it stores the new comment id, clears
 * the input, shows a toast and reloads comments with hasCommentSection cleared. On failure it
 * clears the reply target and the input, then shows the server message or a fixed fallback.
 */
package com.app.pinealgland.fragment;

import android.text.TextUtils;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class TopicCommentCallback extends ResponseHandler {
    final TopicDetailFragement fragment;

    TopicCommentCallback(TopicDetailFragement topicDetailFragement) {
        super();
        this.fragment = topicDetailFragement;
    }

    @Override
    protected void onSuccessResponse(JSONObject jSONObject) {
        try {
            // A missing id only prints a stack trace; the rest of the success path still runs.
            this.fragment.commentId = jSONObject.getJSONObject("data").getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.fragment.commentEditText.setText("");
        this.fragment.commentEditText.setHint("我来说两句...");
        this.fragment.showToast5(String.valueOf("评论成功！"), false);
        // Clearing hasCommentSection before refreshComments stops TopicLoadMoreScrollListener from
        // requesting further pages while the flag is false.
        this.fragment.hasCommentSection = false;
        this.fragment.refreshComments();
    }

    @Override
    protected void onErrorResponse(Throwable th, String str, String str2) {
        this.fragment.replyId = "";
        this.fragment.commentEditText.setText("");
        this.fragment.commentEditText.setHint("请输入评论...");
        try {
            // A null or empty server message falls back to the fixed failure text.
            if (TextUtils.isEmpty(str2)) {
                this.fragment.showToast5(String.valueOf("评论失败！"), false);
            } else {
                this.fragment.showToast5(str2, false);
            }
        } catch (Exception e) {
        }
    }
}
