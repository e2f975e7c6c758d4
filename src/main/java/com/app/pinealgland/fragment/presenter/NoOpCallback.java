/*
 * A response handler that ignores both success and error. It stores the presenter it is given but
 * does nothing with it in either callback.
 */
package com.app.pinealgland.fragment.presenter;

import org.json.JSONObject;

import com.app.pinealgland.http.ResponseHandler;

class NoOpCallback extends ResponseHandler {
    final NewMessagePresenter presenter;

    NoOpCallback(NewMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
    }

    @Override
    protected void onErrorResponse(Throwable arg0, String arg1, String arg2) {
    }
}
