/*
 * Click handler for the get-code button. After checking the trimmed phone number, it toasts,
 * disables and grays the button, then calls checkKeyboardHeight.
 */
package com.app.pinealgland.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.R;

class VoiceVerifyClickListener implements View.OnClickListener {
    final SpokesmanMobileCheckActivity activity;

    VoiceVerifyClickListener(SpokesmanMobileCheckActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取验证码点击
     */
    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.mobileEdit.getText().toString().trim())) {
            activity.showToast("请输入手机号码！", false);
            return;
        }

        activity.showToast("请求已发送，请耐心等待..", false);

        // The button stays disabled until SendCodeCallback's error path or the timeout message 0
        // re-enables it.
        activity.getCheckNumText.setEnabled(false);
        activity.getCheckNumText.setTextColor(Color.parseColor("#999999"));
        activity.getCheckNumText.setBackgroundResource(R.drawable.btn_shape);

        activity.checkKeyboardHeight();
    }
}
