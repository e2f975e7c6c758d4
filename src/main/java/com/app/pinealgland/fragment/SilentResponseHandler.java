/*
 * A ResponseHandler whose success and error hooks both do nothing, so any reply to a request made
 * with it is discarded.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class SilentResponseHandler extends ResponseHandler {
    final HotFragment.HotTopicAdapter holder;

    SilentResponseHandler(HotFragment.HotTopicAdapter hotTopicAdapter) {
        this.holder = hotTopicAdapter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String errMsg, String responseString) {
    }
}
