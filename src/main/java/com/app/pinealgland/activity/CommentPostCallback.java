/*
 * Shows a toast telling whether posting a comment succeeded.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * The comment is already shown; only the outcome is told.
 */
class CommentPostCallback extends ResponseHandler {
    final LongStoryCommentActivity activity;

    CommentPostCallback(LongStoryCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        activity.showToast("评论成功！", false);
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String message) {
        // The server's message is not shown; every failure gets the same retry text.
        activity.showToast("评论失败，请重试！", false);
    }
}
