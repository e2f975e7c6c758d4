/*
 * Reports the result of a submit request with a toast: a fixed text on success, or the display
 * message the response handler supplies on error.
 */
package com.app.pinealgland.ui.mine.view;

import org.json.JSONObject;

import com.app.pinealgland.http.ResponseHandler;

final class SetConsultantSubmitCallback extends ResponseHandler {

    private final SetConsultantActivity activity;

    SetConsultantSubmitCallback(final SetConsultantActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(final JSONObject response) {
        activity.showToast("提交成功", false);
    }

    @Override
    protected void onErrorResponse(final Throwable e, final String msg,
                                   final String showMsg) {
        activity.showToast(showMsg, false);
    }

}
