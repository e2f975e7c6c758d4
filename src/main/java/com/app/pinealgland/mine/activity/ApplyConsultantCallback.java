/*
 * Handles the reply to a request made from the consultant application screen: success does
 * nothing, while failure re-enables that screen's getPwdButton and shows the error description as
 * a toast.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class ApplyConsultantCallback extends ResponseHandler {
    final ApplyConsultantActivity activity;

    ApplyConsultantCallback(ApplyConsultantActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject entries) {
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String s, String desc) {
        this.activity.getPwdButton.setEnabled(true);
        this.activity.showToast(desc, false);
    }
}
