/*
 * Handles the server reply for one page of hot topics requested by HotFragment's TopicPageSource.
 * It reopens requests, caches the first page, parses the topics and passes them to the loader's
 * DataCallback. On an HTTP error or malformed JSON it reports through the DataCallback and hides
 * the fragment's loading bar.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class CommentsPageCallback extends ResponseHandler {
    final HotFragment.TopicPageSource outer;
    final DataCallback cache;
    final int position;

    CommentsPageCallback(HotFragment.TopicPageSource topicPageSource, int position, DataCallback dataCallback) {
        this.outer = topicPageSource;
        this.position = position;
        this.cache = dataCallback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // The flags on HotFragment (outer.outer) are reset before parsing, so a JSON error later
        // still leaves canRequest true.
        outer.outer.forceRefresh = false;
        outer.outer.canRequest = true;
        try {
            JSONObject data = response.getJSONObject("data");
            // With a count of 0, neither onSuccess nor onError is called on the DataCallback.
            if (data.getInt("count") > 0) {
                // only the first page is cached
                if (position <= 1) {
                    // Pages 0 and 1 both go under one key per topic type, e.g. "hot_cache" + "3";
                    // 60 is the lifetime passed to the cache.
                    outer.outer.cache.put("hot_cache" + outer.outer.topicType, data, 60);
                }
                cache.onSuccess(outer.parseTopics(data, position));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // This also hides the loading bar and reopens requests, besides reporting to the
            // DataCallback.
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
