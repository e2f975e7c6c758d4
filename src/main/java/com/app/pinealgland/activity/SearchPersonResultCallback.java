/*
 * Handles the reply to a person search started from SearchPersonActivity. On success it opens the
 * loading screen with the raw JSON, the title and the hot-search flag; on error it shows the
 * server message. Both paths close the loading dialog.
 */
package com.app.pinealgland.activity;

import android.content.Intent;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class SearchPersonResultCallback extends ResponseHandler {
    final SearchPersonActivity activity;
    final String title;

    SearchPersonResultCallback(SearchPersonActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    protected void onSuccessResponse(JSONObject json) {
        //成功响应开始跳转
        Intent intent = new Intent(activity, SearchPersonLoadingActivity.class);
        // The whole reply is passed as a single string extra rather than as parsed fields.
        intent.putExtra("response", json.toString());
        intent.putExtra("title", title);
        intent.putExtra("isHotSearch", activity.historyExpanded);
        activity.startActivity(intent);
        activity.cancelLoadingDialog();
    }

    @Override
    protected void onErrorResponse(Throwable exception, String errInfo, String responseString) {
        activity.showToast(responseString, false);
        activity.cancelLoadingDialog();
    }
}
