/*
 * Handles the async HTTP reply to an add-topic request: a success reply is ignored, and a failure
 * logs the error and closes the activity's loading dialog.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppLogger;

import cz.msebera.android.httpclient.Header;

class AddTopicResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    final AddTopicActivity activity;

    AddTopicResponseHandler(AddTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The throwable is joined into the log text by string concatenation, so a null error is
        // logged as "null".
        AppLogger.verbose("-----error---"+error);
        activity.cancelLoadingDialog();
    }
}
