/*
 * Response handler bound to ShowOrderActivity. Neither its success override nor its error override
 * acts on the response or the error.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class OrderRequestCallback extends ResponseHandler {
    final ShowOrderActivity activity;

    OrderRequestCallback(ShowOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {

    }

    @Override
    protected void onErrorResponse(Throwable throwable, String errorCode, String errorMsg) {

    }
}
