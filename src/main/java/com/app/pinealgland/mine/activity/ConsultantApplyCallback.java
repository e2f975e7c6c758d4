/*
 * Handles the result of the application request sent from ConsultantDetailActivity. Both outcomes
 * close the loading dialog and show a toast; success also returns RESULT_OK and closes the screen.
 */
package com.app.pinealgland.mine.activity;

import android.app.Activity;
import android.util.Log;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class ConsultantApplyCallback extends ResponseHandler {
    final ConsultantDetailActivity activity;

    ConsultantApplyCallback(ConsultantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        Log.e("response", response + "");
        // The dialog is dismissed first in both branches so it does not stay open behind the
        // toast.
        activity.cancelLoadingDialog();
        activity.showToast("申请成功", false);
        // The result is set before finish so the calling activity receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String errorCode, String errorMessage) {
        activity.cancelLoadingDialog();
        activity.showToast("申请失败", false);
        // Two toasts are queued, the fixed failure text and then the server message; the appended
        // "" turns a null message into the text "null".
        activity.showToast(errorMessage + "", false);
    }
}
