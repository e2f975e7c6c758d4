/*
 * Stores the follow state in adapter.loaded: true only when data exists and its isFollow is the
 * string "1".
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * Keeps whether the user follows the topic's owner ("isFollow" "1") in the adapter's loaded flag.
 */
class IsFollowCallback extends ResponseHandler {
    final TopicDetailFragement.TopicCommentAdapter adapter;

    IsFollowCallback(TopicDetailFragement.TopicCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        // optJSONObject and optString throw nothing, so a missing data object or key gives false;
        // an error reply leaves loaded unchanged.
        adapter.loaded = data != null && "1".equals(data.optString("isFollow"));
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String msg) {
    }
}
