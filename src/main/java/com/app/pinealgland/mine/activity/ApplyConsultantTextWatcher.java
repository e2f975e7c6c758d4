/*
 * Text watcher for an ApplyConsultantActivity input that recomputes the activity's canSendCode
 * flag from whether the field is empty, then restyles the next button and the code-request button
 * to match. Only afterTextChanged does work, and it also reads pendingFlag and enabledFlag from
 * the activity, which are set elsewhere.
 */
package com.app.pinealgland.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.pinealgland.R;

class ApplyConsultantTextWatcher implements TextWatcher {
    final ApplyConsultantActivity activity;

    ApplyConsultantTextWatcher(ApplyConsultantActivity applyconsultantactivity) {
        activity = applyconsultantactivity;
    }

    public void afterTextChanged(Editable editable) {
        // Non-empty text enables the next button only when pendingFlag and enabledFlag are also
        // true; otherwise the next button keeps whatever state it had.
        if(editable.length() > 0) {
            activity.canSendCode = true;
            if(activity.pendingFlag && activity.canSendCode && activity.enabledFlag) {
                activity.nextButton.setEnabled(true);
                activity.nextButton.setBackgroundResource(R.drawable.btn_blue_bg);
                activity.getPwdButton.setTextColor(activity.getResources().getColor(R.color.white));
            }
        } else {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.bg_confirm_recharge_click);
            activity.canSendCode = false;
        }
        // Runs after either branch, so the code-request button looks active exactly when the field
        // has text and enabledFlag is true.
        if(activity.canSendCode && activity.enabledFlag) {
            activity.getPwdButton.setBackgroundResource(R.drawable.btn_blue_bg);
            activity.getPwdButton.setTextColor(activity.getResources().getColor(R.color.white));
            return;
        } else {
            activity.getPwdButton.setBackgroundResource(R.drawable.beizhu);
            activity.getPwdButton.setTextColor(activity.getResources().getColor(R.color.gray_normal));
            return;
        }
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
