/*
 * Handles the server reply to praising a comment. Success changes nothing; on failure, the
 * server's message is shown through the adapter's fragment.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * The praise is already shown when the request goes out; only a failure is told.
 */
class PraiseCommentCallback extends ResponseHandler {
    final TopicDetailFragement.TopicCommentAdapter adapter;

    PraiseCommentCallback(TopicDetailFragement.TopicCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String msg) {
        // The wording of the toast comes from the server reply, not from this class.
        adapter.fragment.showToast5(msg, false);
    }
}
