/*
 * Shows a toast with the outcome of a report request from UserActionPopup: a fixed message on
 * success, and on failure a fixed prefix followed by the server's errorMessage.
 */
package com.app.pinealgland.widget;

import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONObject;

class ReportCallback extends ResponseHandler {





        final UserActionPopup owner;

        ReportCallback(UserActionPopup owner)
{
        this.owner = owner;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        ToastUtils.showShortToast(owner.activity, "举报成功！");
    }

    @Override
    protected void onErrorResponse(Throwable error, String errorCode, String errorMessage) {
        // errorMessage is appended as it is, so a null value shows as the text null through string
        // concatenation.
        ToastUtils.showShortToast(owner.activity, "举报失败，" + errorMessage);
    }
}
