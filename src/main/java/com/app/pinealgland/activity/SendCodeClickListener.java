/*
 * Click handler for the voice verification button. After checking the phone number, it disables
 * and grays the button, then schedules its re-enabling.
 */
package com.app.pinealgland.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.R;

class SendCodeClickListener implements View.OnClickListener {
    final SpokesmanMobileCheckActivity activity;

    SendCodeClickListener(SpokesmanMobileCheckActivity activity) {
        this.activity = activity;
    }

    /**
     * 语音验证点击
     */
    @Override
    public void onClick(View v) {
        // The number is trimmed first, so an entry of only spaces is rejected.
        if (TextUtils.isEmpty(activity.mobileEdit.getText().toString().trim())) {
            activity.showToast("请输入手机号码！", false);
            return;
        }
        activity.voiceCheckNumText.setEnabled(false);

        activity.initLifecycleHelper();

        activity.showToast("请求已发送，请耐心等待..", false);
        activity.voiceCheckNumText.setTextColor(activity.getResources().getColor(R.color.gray_pressed));

        // After 60000 ms, EnableSendButtonRunnable posts message 3 through the same handler, which
        // re-enables and recolors the button.
        activity.timerHandler.postDelayed(new EnableSendButtonRunnable(SendCodeClickListener.this), 60000);
    }
}
