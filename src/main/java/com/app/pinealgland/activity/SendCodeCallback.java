/*
 * On a successful code request, starts the visible countdown. A Timer fires CountdownTask every
 * 1000 ms after a 10 ms delay, and a runnable delayed by 60000 ms posts the stop message 0.
 */
package com.app.pinealgland.activity;

import android.graphics.Color;

import com.app.pinealgland.R;
import com.app.pinealgland.http.ResponseHandler;

import java.util.Timer;

import org.json.JSONObject;

class SendCodeCallback extends ResponseHandler {
    final SpokesmanMobileCheckActivity activity;

    SendCodeCallback(SpokesmanMobileCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject resp) {
        activity.countdownTimer = new Timer();
        // The task is stored on the activity so the handler can cancel it on tick 60 or on the
        // timeout message.
        activity.countdownTimer.schedule(activity.countdownTask = new CountdownTask(SendCodeCallback.this), 10, 1000);
        activity.timerHandler.postDelayed(new SendCodeTimeoutRunnable(SendCodeCallback.this), 60000);
    }

    @Override
    protected void onErrorResponse(Throwable e, String code, String msg) {
        // On failure, the get-code button is re-enabled and recolored so the user can request
        // again.
        activity.showToast("请重试", false);
        activity.getCheckNumText.setEnabled(true);
        activity.getCheckNumText.setTextColor(Color.parseColor("#2abbb4"));
        activity.getCheckNumText.setBackgroundResource(R.drawable.btn_price_shape);
    }
}
