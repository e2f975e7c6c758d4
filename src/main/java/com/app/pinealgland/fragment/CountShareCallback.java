/*
 * Response handler passed with the share-count request; its two overrides are empty, leaving the
 * fragment and adapter untouched whatever the server answers.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * Share counting needs no answer on screen; both results are ignored.
 */
class CountShareCallback extends ResponseHandler {
    final TopicDetailFragement.TopicCommentAdapter adapter;

    CountShareCallback(TopicDetailFragement.TopicCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String msg) {
    }
}
