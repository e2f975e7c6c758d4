/*
 * Response handler for a request made by the topic activity: on failure it logs the error at
 * verbose level and closes the activity's loading dialog, while the success callback has an empty
 * body, so a successful response changes nothing here.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppLogger;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class LoggingAsyncHandler extends AsyncHttpResponseHandler {
    final NewAddTopicActivity activity;

    LoggingAsyncHandler(NewAddTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        AppLogger.verbose("-----error---" + error);
        this.activity.cancelLoadingDialog();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    }
}
