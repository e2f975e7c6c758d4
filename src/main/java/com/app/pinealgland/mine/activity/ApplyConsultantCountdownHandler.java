/*
 * Edits the consultant screen's buttons and counter directly on the handler's thread. Each what
 * value is tested separately, and values other than 0, 1 and 3 are ignored.
 */
package com.app.pinealgland.mine.activity;

import android.os.Handler;
import android.os.Message;

import com.app.pinealgland.R;

/**
 * Drives the get-code button's countdown on the consultant application screen; 0 resets the
 * button, 1 is one countdown tick, 3 re-enables the voice-code button.
 */
class ApplyConsultantCountdownHandler extends Handler {
    final ApplyConsultantActivity activity;

    ApplyConsultantCountdownHandler(ApplyConsultantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Full reset: stops refreshTask, re-enables the button with its blue style, and sets
        // counter back to 0.
        if (msg.what == 0) {
            activity.refreshTask.cancel();
            activity.getPwdButton.setEnabled(true);
            activity.getPwdButton.setText("获取验证码");
            activity.getPwdButton.setBackgroundResource(R.drawable.btn_blue_bg);
            activity.getPwdButton.setTextColor(activity.getResources().getColor(R.color.white));
            activity.counter = 0;
        }
        if (msg.what == 1) {
            activity.counter++;
            // counter rises from 0, so the first tick shows "59s" and the sixtieth tick reaches
            // counter 60. That tick restores the label and stops refreshTask, but leaves the
            // enabled state and the counter for message 0 to reset.
            activity.getPwdButton.setText((60 - activity.counter) + "s");
            if (activity.counter == 60) {
                activity.getPwdButton.setText("获取验证码");
                activity.refreshTask.cancel();
            }
        }
        if (msg.what == 3) {
            activity.voiceCodeButton.setEnabled(true);
            activity.voiceCodeButton.setTextColor(activity.getResources().getColor(R.color.bg_default_color));
        }
    }
}
