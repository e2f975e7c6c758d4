/*
 * Watches the phone field and switches nextButton's enabled state and background as the text
 * becomes empty or non-empty.
 */
package com.app.pinealgland.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.pinealgland.R;

class PhoneTextWatcher implements TextWatcher{
    final BindPhoneActivity activity;

    PhoneTextWatcher(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence data, int start, int before, int count) {
    }


    @Override
    public void beforeTextChanged(CharSequence data, int start, int arg2, int arg3) {

    }

    @Override
    public void afterTextChanged(Editable data) {
        if (data.length() > 0) {
            // isCounting is set true just before the test, so only isCheckMode decides. With text
            // "1" and isCheckMode false, the button keeps its previous state. Empty text disables
            // the button but leaves isCounting true.
            activity.isCounting = true;
            if (activity.isCounting && activity.isCheckMode){
                activity.nextButton.setEnabled(true);
                activity.nextButton.setBackgroundResource(R.drawable.btn_blue_bg);
            }
        }else {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.bg_confirm_recharge_click);
        }
    }
}
