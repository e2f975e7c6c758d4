/*
 * Bank-card counterpart of the Alipay binding handler. On success it returns the account text as
 * "cardnum" with payType as the result code and finishes the activity. On failure it shows a toast
 * and leaves the form open.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class BindBankCardCallback extends ResponseHandler {
    final WithDrawWaysActivity activity;

    BindBankCardCallback(WithDrawWaysActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        activity.showToast("绑定银行卡成功", false);
        Intent intent = new Intent();
        intent.putExtra("cardnum", activity.accountEdit.getText().toString());
        // The result code is payType, as set by the radio buttons, and not a fixed value.
        activity.setResult(activity.payType, intent);
        activity.finish();
    }

    @Override
    protected void onErrorResponse(Throwable error, String subCode, String msg) {
        activity.showToast("绑定银行卡失败", false);
    }
}
