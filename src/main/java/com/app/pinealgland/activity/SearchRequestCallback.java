/*
 * Handles the search request's response. On success it moves to the loading screen with the
 * results; on failure it stays and shows the error.
 */
package com.app.pinealgland.activity;

import android.content.Intent;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class SearchRequestCallback extends ResponseHandler {
    final SearchPersonResultActivity activity;
    final String keyword;

    SearchRequestCallback(SearchPersonResultActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        activity.cancelLoadingDialog();
        Intent intent = new Intent(activity, SearchPersonLoadingActivity.class);
        // Sends the whole JSON response as a string, with the keyword as the title, for
        // SearchPersonLoadingActivity to parse.
        intent.putExtra("response", response.toString());
        intent.putExtra("title", keyword);
        activity.startActivity(intent);
        // Finishing here removes this screen from the back stack, so back from the results skips
        // it.
        activity.finish();
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String errorCode, String errorMsg) {
        // The loading dialog is closed on both outcomes, so the screen never stays blocked.
        activity.showToast(errorMsg, false);
        activity.cancelLoadingDialog();
    }
}
