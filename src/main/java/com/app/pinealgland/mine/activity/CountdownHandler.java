/*
 * Drives the 60-second resend countdown on the withdraw screen's code button. Message 1 comes from
 * the timer task each second, and message 0 comes from the delayed reset runnable.
 */
package com.app.pinealgland.mine.activity;

import android.os.Handler;
import android.os.Message;

import com.app.pinealgland.R;

class CountdownHandler extends Handler {
    final WithdrawActicity activity;

    CountdownHandler(WithdrawActicity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // 0: countdown over, restore the button
        if (message.what == 0) {
            // Cancelling the timer task first stops later ticks from rewriting the restored label.
            // sendCount goes back to 0 for the next request.
            this.activity.countdownTask.cancel();
            this.activity.getCodeButton.setEnabled(true);
            this.activity.getCodeButton.setText("获取验证码");
            this.activity.getCodeButton.setBackgroundResource(R.drawable.bg_stroke_rectangle);
            this.activity.getCodeButton.setTextColor(this.activity.getResources().getColor(R.color.btn_default_color_normal));
            this.activity.sendCount = 0;
        }

        // 1: one second has passed
        if (message.what == 1) {
            ++this.activity.sendCount;
            // Example: after the third tick sendCount is 3 and the label reads "57s".
            this.activity.getCodeButton.setText(60 - this.activity.sendCount + "s");
            // On the 60th tick the timer stops and the label resets. The button's enabled state
            // and colours only change when message 0 arrives.
            if (this.activity.sendCount == 60) {
                this.activity.getCodeButton.setText("获取验证码");
                this.activity.countdownTask.cancel();
            }
        }

    }
}
