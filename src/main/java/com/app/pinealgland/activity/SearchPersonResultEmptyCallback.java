/*
 * Response handler whose success and error methods are both empty, so a request sent with it has
 * no visible effect in SearchPersonResultActivity, whatever the outcome.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class SearchPersonResultEmptyCallback extends ResponseHandler {
    final SearchPersonResultActivity activity;

    SearchPersonResultEmptyCallback(SearchPersonResultActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject json) {

    }

    @Override
    protected void onErrorResponse(Throwable exception, String errInfo, String responseString) {

    }
}
