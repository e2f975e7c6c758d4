/*
 * Handles the server reply for one page requested through TopicDataSource. On success it logs the
 * JSON, clears the fragment's visibleToUser flag and re-opens canRequest. It then hands the topics
 * parsed from "data" for this page to the DataCallback. Network errors and malformed JSON both
 * reach onErrorResponse, which reports to the listener, hides the loading bar and re-opens
 * canRequest. Either way a new request can follow.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class CommentLoadCallback extends ResponseHandler {
    final NewPageFragment.TopicDataSource fragmentBinding;
    final DataCallback listener;
    final int page;

    CommentLoadCallback(NewPageFragment.TopicDataSource fragmentBinding, DataCallback listener, int page) {
        this.fragmentBinding = fragmentBinding;
        this.listener = listener;
        this.page = page;
    }

    @Override protected void onSuccessResponse(JSONObject object) {
        AppLogger.verbose(object.toString() + "");
        fragmentBinding.fragment.visibleToUser = false;
        // canRequest is reset before parsing, so a parse failure below cannot leave requests
        // blocked.
        fragmentBinding.fragment.canRequest = true;
        try {
            JSONObject data = object.getJSONObject("data");
            // When count is 0 or less, the listener receives neither onSuccess nor onError for
            // this page.
            if (data.getInt("count") > 0) {
                listener.onSuccess(fragmentBinding.parseTopics(data, page));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On malformed JSON the listener is told twice: first with "no more comments" through
            // onErrorResponse, then with the exception text.
            onErrorResponse(null, "", "没有更多评论！");
            listener.onError(e.toString());
        }
    }

    @Override protected void onErrorResponse(Throwable e, String s, String s1) {
        listener.onError(s1);
        fragmentBinding.fragment.loadingBar.setVisibility(View.GONE);
        fragmentBinding.fragment.canRequest = true;
    }
}
