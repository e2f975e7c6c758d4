/*
 * On success, opens the refund screen for the current order with orderId, type "refund" and
 * isTaste, then closes the current screen.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;

import com.app.pinealgland.activity.RefundActivity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class RefundRedirectCallback extends ResponseHandler {

    final PayBackActivity activity;

    RefundRedirectCallback(PayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        Intent intent = new Intent(activity, RefundActivity.class);
        intent.putExtra("orderId", activity.orderId);
        intent.putExtra("type", "refund");
        intent.putExtra("isTaste", activity.isTaste);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String msg) {
        // Only code "1000" shows the message; any other error is silent and the screen stays open.
        if (code.equals("1000")) {
            activity.showToast(msg, true);
        }
    }

}
