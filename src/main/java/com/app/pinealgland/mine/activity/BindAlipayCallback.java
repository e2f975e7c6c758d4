/*
 * Handles the reply to an Alipay binding request from the withdraw-ways screen. On success it
 * returns the typed account text under the extra "cardnum", uses payType as the result code, and
 * closes the screen. On failure it only shows a toast, and the screen stays open.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class BindAlipayCallback extends ResponseHandler {
    final WithDrawWaysActivity activity;

    BindAlipayCallback(WithDrawWaysActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        activity.showToast("绑定支付宝成功", false);
        Intent intent = new Intent();
        intent.putExtra("cardnum", activity.accountEdit.getText().toString());
        // payType is the result code, so the caller can tell which payout type was bound;
        // PayMethodCheckListener sets it to 1 or 2.
        activity.setResult(activity.payType, intent);
        activity.finish();
    }

    @Override
    protected void onErrorResponse(Throwable error, String subCode, String msg) {
        activity.showToast("绑定支付宝失败", false);
    }
}
