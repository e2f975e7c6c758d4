/*
 * Handles a topic page reply like CommentLoadCallback, but more quietly. Success logs nothing and
 * leaves visibleToUser untouched. It only re-opens canRequest and forwards the topics parsed for
 * this page when count is above 0. Errors report to the listener, hide the loading bar and re-open
 * canRequest.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class CommentLoadSilentCallback extends ResponseHandler {
    final NewPageFragment.TopicDataSource fragmentBinding;
    final DataCallback listener;
    final int page;

    CommentLoadSilentCallback(NewPageFragment.TopicDataSource fragmentBinding, DataCallback listener, int page) {
        this.fragmentBinding = fragmentBinding;
        this.listener = listener;
        this.page = page;
    }

    @Override protected void onSuccessResponse(JSONObject object) {
        // This is reset first, so requests are re-enabled even if "data" or "count" is missing.
        fragmentBinding.fragment.canRequest = true;
        try {
            JSONObject data = object.getJSONObject("data");
            if (data.getInt("count") > 0) {
                listener.onSuccess(fragmentBinding.parseTopics(data, page));
            }
        } catch (JSONException e) {

            // No stack trace is printed here. The listener gets "no more comments" and then the
            // exception text as two separate onError calls.
            onErrorResponse(null, "", "没有更多评论！");
            listener.onError(e.toString());
        }
    }

    @Override protected void onErrorResponse(Throwable e, String s, String s1) {
        listener.onError(s1);
        // Only the error path hides the loading bar; the success path leaves it as it is.
        fragmentBinding.fragment.loadingBar.setVisibility(View.GONE);
        fragmentBinding.fragment.canRequest = true;
    }
}
