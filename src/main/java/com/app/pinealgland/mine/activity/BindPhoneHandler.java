/*
 * Drives the verification-code buttons on BindPhoneActivity from messages posted to this handler.
 * It reads and writes the activity's countdown counter, button views and countdown task directly.
 * What 0 restores the code button, what 1 advances a 60-step countdown, and what 3 re-enables the
 * voice-code button.
 */
package com.app.pinealgland.mine.activity;

import android.os.Handler;
import android.os.Message;

import com.app.pinealgland.R;

class BindPhoneHandler extends Handler {
    final BindPhoneActivity activity;

    BindPhoneHandler(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {

            // What 0 cancels the task first so no further tick arrives, then restores the button
            // and zeroes countdown so the next countdown starts again from 60.
            activity.countdownTask.cancel();
            activity.codeButton.setEnabled(true);
            activity.codeButton.setText("获取验证码");
            activity.codeButton.setBackgroundResource(R.drawable.bg_stroke_rectangle);
            activity.codeButton.setTextColor(activity.getResources().getColor(R.color.btn_default_color_normal));
            activity.countdown = 0;

        }
        if (msg.what == 1) {
            // Each tick shows the seconds left: after the 5th tick countdown is 5 and the label
            // reads 55s, and at 60 the task is cancelled.
            activity.countdown++;
            activity.codeButton.setText((60 - activity.countdown) + "s");
            if (activity.countdown == 60) {
                activity.codeButton.setText("获取验证码");
                activity.countdownTask.cancel();
            }
        }
        if (msg.what == 3) {
            activity.voiceCodeButton.setEnabled(true);
            activity.voiceCodeButton.setTextColor(activity.getResources().getColor(R.color.bg_default_color));
        }
    }
}
