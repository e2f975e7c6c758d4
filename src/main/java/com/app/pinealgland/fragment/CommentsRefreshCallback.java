/*
 * Handles the server reply when TopicPageSource refreshes topics. It reopens requests and passes
 * parsed topics to the DataCallback. Unlike the paged reply, it neither caches the data nor clears
 * forceRefresh.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class CommentsRefreshCallback extends ResponseHandler {
    final HotFragment.TopicPageSource outer;
    final DataCallback cache;
    final int position;

    CommentsRefreshCallback(HotFragment.TopicPageSource topicPageSource, DataCallback dataCallback, int position) {
        this.outer = topicPageSource;
        this.cache = dataCallback;
        this.position = position;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        outer.outer.canRequest = true;
        try {
            JSONObject data = response.getJSONObject("data");
            // A zero count leaves the DataCallback uncalled.
            if (data.getInt("count") > 0) {
                cache.onSuccess(outer.parseTopics(data, position));
            }
        } catch (JSONException e) {
            // Malformed JSON goes through onErrorResponse, which reports to the DataCallback,
            // hides the loading bar and reopens requests.
            onErrorResponse(null, "", "没有更多评论！");
            cache.onError(e.toString());
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String errMsg, String responseString) {
        cache.onError(responseString);
        outer.outer.loadingBar.setVisibility(View.GONE);
        outer.outer.canRequest = true;
    }
}
