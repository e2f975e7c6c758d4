/*
 * Response handler for a Coupon1Activity request: success clears the shared static coupon adapter
 * and reloads the list, and error code "1000" shows its message.
 */
package com.app.pinealgland.mine.activity;

import android.util.Log;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class Coupon1ClearCallback extends ResponseHandler {
    final Coupon1Activity activity;

    Coupon1ClearCallback(Coupon1Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // Clearing first makes refreshList start from an empty adapter instead of adding to the
        // old rows.
        Coupon1Activity.couponAdapter.clear();
        activity.refreshList();
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String errorCode, String errorMessage) {
        // Any other error code gets no feedback.
        if (errorCode.equals("1000")) {
            activity.showToast(errorMessage, true);
            Log.e("错误提示", errorMessage);
        }
    }
}
