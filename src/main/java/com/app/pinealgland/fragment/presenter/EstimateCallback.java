/*
 * Opens the estimate screen once the order update request succeeds, without inspecting the
 * response body. A failed request leaves the screen closed and reports nothing.
 */
package com.app.pinealgland.fragment.presenter;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class EstimateCallback extends ResponseHandler {

    final CallPresenter presenter;

    EstimateCallback(CallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccessResponse(JSONObject json) {
        presenter.openEstimate();
    }

    @Override
    protected void onErrorResponse(Throwable e, String errorType, String errorMsg) {

    }
}
