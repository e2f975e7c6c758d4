/*
 * On a successful code request, greys out the withdraw screen's code button and starts the resend
 * countdown. On failure it enables the button again.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.R;
import com.app.pinealgland.http.ResponseHandler;

import java.util.Timer;

import org.json.JSONObject;

class SendCodeCallback2 extends ResponseHandler {
    final WithdrawActicity activity;

    SendCodeCallback2(WithdrawActicity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        this.activity.showToast("验证码获取成功，请耐心等待..", false);
        this.activity.getCodeButton.setBackgroundResource(R.drawable.beizhu);
        this.activity.getCodeButton.setTextColor(this.activity.getResources().getColor(R.color.gray_normal));
        this.activity.timer = new Timer();
        // The task is kept in countdownTask so CountdownHandler can cancel it. It ticks once a
        // second after a one-second delay.
        this.activity.timer.schedule(this.activity.countdownTask = new SendCodeCountdownTask(this), 1000L, 1000L);
        // The 60000 ms reset matches 60 ticks of 1000 ms.
        this.activity.handler.postDelayed(new ResendTimeoutRunnable(this), 60000L);
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        this.activity.showToast("请重试", false);
        this.activity.getCodeButton.setEnabled(true);
    }
}
