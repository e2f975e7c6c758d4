/*
 * Shows the result of the withdraw-cash upload as a toast, quoting totalText on success.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class UploadCallback2 extends ResponseHandler {
    final WithdrawcashActivity activity;

    UploadCallback2(WithdrawcashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        this.activity.showToast("上传成功：" + this.activity.totalText.getText().toString(), false);
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        // Code "1000" gets the once-a-month limit message. Every other failure gets the network
        // message.
        if (code.equals("1000")) {
            this.activity.showToast("亲一个月只能申请一次哦，感谢您对星河的支持！", false);
        } else {
            this.activity.showToast(">.<亲网络出现异常请检查网络", false);
        }

    }
}
