/*
 * Response handler for a refund request from PayBackActivity, choosing the follow-up from the
 * activity's isTaste and type fields.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;

import com.app.pinealgland.activity.RefundActivity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class RefundCallback extends ResponseHandler {
    final PayBackActivity activity;

    RefundCallback(PayBackActivity paybackactivity) {
        super();
        activity = paybackactivity;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonobject) {
        // When isTaste is not "1", types "6" and "8" only show a toast, any other type opens
        // RefundActivity with the order id, and the screen closes either way; when it is "1" a
        // loading dialog appears and the screen stays.
        if(!"1".equals(activity.isTaste)) {
            if("6".equals(activity.type) || "8".equals(activity.type)) {
                activity.showToast("退款申请提交成功！", false);
            } else {
                Intent intent = new Intent(activity, RefundActivity.class);
                intent.putExtra("orderId", activity.orderId);
                intent.putExtra("type", "refund");
                activity.startActivity(intent);
            }
            activity.finish();
        } else {
            activity.createLoadingDialog();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String s, String s1) {
        // Only error code "1000" shows the server's message; other failures are silent.
        if(s.equals("1000"))
            activity.showToast(s1, true);
    }
}
