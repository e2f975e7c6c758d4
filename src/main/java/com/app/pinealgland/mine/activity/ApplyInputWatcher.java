/*
 * Enables or disables the next button of the consultant application form as the watched field's
 * text changes. It shares flags on the activity that other checks also set.
 */
package com.app.pinealgland.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.pinealgland.R;

class ApplyInputWatcher implements TextWatcher {

    final ApplyConsultantActivity activity;

    ApplyInputWatcher(ApplyConsultantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text marks this field as filled. The button is enabled only if canSendCode and
        // enabledFlag are also set; otherwise its state is left as it was.
        if (s.length() > 0) {
            activity.pendingFlag = true;
            if (activity.pendingFlag && activity.canSendCode
                    && activity.enabledFlag) {
                activity.nextButton.setEnabled(true);
                activity.nextButton
                        .setBackgroundResource(R.drawable.btn_blue_bg);
                activity.getPwdButton.setTextColor(activity.getResources().getColor(R.color.white));
            }
        } else {
            // Clearing the field disables the button and clears the flag, whatever the other flags
            // hold.
            activity.nextButton.setEnabled(false);
            activity.nextButton
                    .setBackgroundResource(R.drawable.bg_confirm_recharge_click);
            activity.pendingFlag = false;
        }
    }
}
