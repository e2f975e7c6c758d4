/*
 * Handles the send-code reply for BindPhoneActivity: success grays the code button and starts a
 * one-second tick plus a sixty-second end signal, and failure re-enables the button.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.R;
import com.app.pinealgland.http.ResponseHandler;

import java.util.Timer;

import org.json.JSONObject;

class SendCodeCallback extends ResponseHandler {

    final BindPhoneActivity activity;

    SendCodeCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        activity.showToast("验证码获取成功，请耐心等待..", false);
        activity.codeButton.setBackgroundResource(R.drawable.beizhu);
        activity.codeButton.setTextColor(activity.getResources().getColor(R.color.gray_normal));
        activity.timer = new Timer();
        activity.countdownTask = new CountdownTask(this);
        // The first tick comes after 1000 ms and then every 1000 ms, each posting message 1; the
        // runnable below posts message 0 at 60000 ms.
        activity.timer.schedule(activity.countdownTask, 1000, 1000);
        activity.handler.postDelayed(new EnableResendRunnable(this), 60000);
    }

    @Override
    protected void onErrorResponse(Throwable error, String errMsg, String errorResponse) {
        activity.showToast("请重试", false);
        // Re-enabled so the user can ask again after a failed send.
        activity.codeButton.setEnabled(true);
    }
}
