/*
 * Answers the request sent by ExtractCashSubmitListener, which showed the loading dialog, so both
 * outcomes cancel it. Success starts TiXianSuccActivity and finishes the form, so back does not
 * return to the form. An error toasts the server's message and keeps the form open for another
 * try.
 */
package com.app.pinealgland.activity;

import android.content.Intent;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * A withdrawal taken by the server opens the success screen.
 */
class ExtractCashSubmitCallback extends ResponseHandler {
    final SpokesmanExtractCashActivity activity;

    ExtractCashSubmitCallback(SpokesmanExtractCashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        activity.cancelLoadingDialog();
        activity.startActivity(new Intent(activity, TiXianSuccActivity.class));
        activity.finish();
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String message) {
        activity.cancelLoadingDialog();
        activity.showToast(message, false);
    }
}
