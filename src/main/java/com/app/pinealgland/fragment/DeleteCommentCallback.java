/*
 * Handles the server's answer to a comment delete. On success it toasts, lowers the fragment's
 * comment count, clears hasCommentSection and reloads the comments; on error it only toasts the
 * message.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * After a comment is deleted the comment list is loaded again.
 */
class DeleteCommentCallback extends ResponseHandler {
    final TopicDetailFragement.TopicCommentAdapter adapter;

    DeleteCommentCallback(TopicDetailFragement.TopicCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        adapter.fragment.showToast5("删除成功", false);
        // The guard keeps commentNum from going below zero, for example when the count was already
        // 0 before the reply.
        if (adapter.fragment.commentNum > 0) {
            adapter.fragment.commentNum--;
        }
        // Cleared before the reload, so a first page loaded afterwards sets it again from what
        // remains.
        adapter.fragment.hasCommentSection = false;
        adapter.fragment.refreshComments();
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String msg) {
        adapter.fragment.showToast5(msg, false);
    }
}
