/*
 * Handles the server reply to a verification-code request on the consultant application screen. On
 * success with the activity's canSendCode flag set, it greys out the code button and starts a
 * one-second RefreshTimerTask on a new Timer, plus a TimerResetRunnable posted 60 seconds later.
 * On success without the flag it only shows a toast. On failure it re-enables the button and shows
 * the server message.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.R;
import com.app.pinealgland.http.ResponseHandler;

import java.util.Timer;

import org.json.JSONObject;

class ApplyConsultantCallback2 extends ResponseHandler {
    final ApplyConsultantActivity activity;

    ApplyConsultantCallback2(ApplyConsultantActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        if (activity.canSendCode) {
            activity.showToast("请求已发送，请耐心等待..", false);
            activity.getPwdButton.setBackgroundResource(R.drawable.beizhu);
            activity.getPwdButton.setTextColor(activity.getResources().getColor(R.color.gray_normal));
            // The new Timer and its task go into activity fields rather than locals, so they
            // outlive this callback.
            activity.timer = new Timer();
            activity.refreshTask = new RefreshTimerTask(this);
            // The first run comes after 1000 ms and then every 1000 ms, so the task fires about 60
            // times before the 60-second reset below.
            activity.timer.schedule(activity.refreshTask, 1000, 1000);
            // The runnable is posted on the activity's handler and runs 60 * 1000 = 60000 ms
            // later.
            activity.handler.postDelayed(new TimerResetRunnable(this), 60 * 1000);
        } else {
            activity.showToast("手机号码不能为空", false);
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String subCode, String msg) {
        // The success branch only changes the button's look and never its enabled state; here it
        // is re-enabled so the user can ask again after a failure.
        activity.getPwdButton.setEnabled(true);
        activity.showToast(msg, false);
    }
}
