/*
 * Loads saved payout details for WithDrawWaysActivity. Both outcomes close the loading dialog
 * first. On success the data object is parsed into the shared bankInfo and written into the form
 * with fillBankInfo. A JSONException is only printed, and an error response only closes the
 * dialog.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class WithdrawWaysCallback extends ResponseHandler {
    final WithDrawWaysActivity activity;

    WithdrawWaysCallback(WithDrawWaysActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        AppLogger.error(response.toString());
        // The dialog is dismissed before parsing, so a JSON failure cannot leave it open.
        activity.cancelLoadingDialog();
        try {
            activity.bankInfo.parse(response.getJSONObject("data"));
            // bankInfo is the same object PayMethodCheckListener refills from, so later type
            // switches show these loaded details.
            activity.fillBankInfo(activity.bankInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onErrorResponse(Throwable error, String subCode, String msg) {
        activity.cancelLoadingDialog();
    }
}
