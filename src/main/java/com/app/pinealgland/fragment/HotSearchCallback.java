/*
 * Handles the reply of a search started from the home page. The progress dialog is dismissed first
 * on both paths. Then either SearchPersonLoadingActivity opens or the error text is toasted.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;

import com.app.pinealgland.activity.SearchPersonLoadingActivity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * Hands the raw reply of the search and its key to the loading screen.
 */
class HotSearchCallback extends ResponseHandler {
    final NewHomePageFragment fragment;
    final String key;

    HotSearchCallback(NewHomePageFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    protected void onSuccessResponse(JSONObject json) {
        fragment.dismissProgressDialog();
        Intent intent = new Intent(fragment.getActivity(), SearchPersonLoadingActivity.class);
        // The whole reply travels as a JSON string extra, so the loading screen must parse it
        // again, and a large reply makes the intent large too.
        intent.putExtra("response", json.toString());
        intent.putExtra("title", key);
        fragment.startActivity(intent);
    }

    @Override
    protected void onErrorResponse(Throwable exception, String errInfo, String responseString) {
        fragment.dismissProgressDialog();
        // The third error argument is what is shown, so the toast text is whatever message the
        // handler passes there.
        fragment.showToast5(responseString, false);
    }
}
