/*
 * Handles the voice code button: it disables and greys the button, requests a voice code and
 * schedules ResendEnableTask.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.R;

// 点击后禁用按钮并发送请求，60秒后通知handler
class ResendCodeClickListener implements View.OnClickListener{
    final BindPhoneActivity activity;

    ResendCodeClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.voiceCodeButton.setEnabled(false);
        activity.sendVoiceCode();
        activity.showToast("请求已发送，请耐心等待..", false);
        activity.voiceCodeButton.setTextColor(activity.getResources().getColor(R.color.gray_pressed));
        // The task receives this listener so it can reach the activity's handler; the button is
        // not re-enabled in this class.
        activity.handler.postDelayed(new ResendEnableTask(this), 60 * 1000);
    }
}
