/*
 * Main-thread handler that drives the verification-code buttons by message code. Code 0 ends the
 * countdown, 1 is one countdown tick, and 3 re-enables the voice button. Any other code does
 * nothing.
 */
package com.app.pinealgland.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.app.pinealgland.R;

class CountdownHandler extends Handler {
    final SpokesmanMobileCheckActivity activity;

    CountdownHandler(SpokesmanMobileCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Code 0 comes from the 60-second timeout runnable. It cancels the tick task and restores
        // the get-code button's label, color, background and enabled state.
        if (msg.what == 0) {
            activity.countdownTask.cancel();
            activity.getCheckNumText.setEnabled(true);
            activity.getCheckNumText.setText("获取验证码");
            activity.getCheckNumText.setTextColor(Color.parseColor("#2abbb4"));
            activity.getCheckNumText.setBackgroundResource(R.drawable.btn_price_shape);
        }
        if (msg.what == 1) {
            // countdownStart counts ticks, and the label shows 60 minus that count. After 5 ticks
            // it reads 已发送55s. At 60 the label resets and the task is cancelled.
            activity.countdownStart++;
            activity.getCheckNumText.setText("已发送" + (60 - activity.countdownStart) + "s");
            if (activity.countdownStart == 60) {
                activity.getCheckNumText.setText("获取验证码");
                activity.getCheckNumText.setTextColor(Color.parseColor("#2abbb4"));
                activity.getCheckNumText.setBackgroundResource(R.drawable.btn_price_shape);
                activity.countdownTask.cancel();
            }
        }
        if (msg.what == 3) {
            activity.voiceCheckNumText.setEnabled(true);
            activity.voiceCheckNumText.setTextColor(activity.getResources().getColor(R.color.bg_default_color));
        }
    }
}
