/*
 * Response handler that only logs a successful response body at verbose level; errors are dropped,
 * so the caller gets no feedback either way.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.Logger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class PostLoadCallback extends ResponseHandler {
    final PostFragment.TopicViewHolder host;

    PostLoadCallback(PostFragment.TopicViewHolder host) {
        this.host = host;
    }

    @Override
    protected void onSuccessResponse(JSONObject data) {
        Logger.verbose(data.toString());
    }

    @Override
    protected void onErrorResponse(Throwable ex, String feedback, String info) {

    }
}
