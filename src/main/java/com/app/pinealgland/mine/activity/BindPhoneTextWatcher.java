/*
 * Keeps BindPhoneActivity's next and code buttons in step with one input field, and writes the
 * shared isCheckMode flag that both button states depend on.
 */
package com.app.pinealgland.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.pinealgland.R;

class BindPhoneTextWatcher implements TextWatcher {

    final BindPhoneActivity activity;

    BindPhoneTextWatcher(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs after every edit: a non-empty field turns on check mode, and the next button lights up
     * only once isCounting is also set.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.isCheckMode = true;

            if (activity.isCounting && activity.isCheckMode) {
                activity.nextButton.setEnabled(true);
                activity.nextButton.setBackgroundResource(R.drawable.btn_blue_bg);
            }
        } else {
            // Clearing the field disables both buttons and leaves check mode.
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.bg_confirm_recharge_click);
            activity.isCheckMode = false;
            activity.codeButton.setEnabled(false);

        }

        // Styling follows the flag set above: check mode re-enables the code button with the
        // stroked look, otherwise it takes the gray look.
        if (activity.isCheckMode) {
            activity.codeButton.setEnabled(true);
            activity.codeButton.setBackgroundResource(R.drawable.bg_stroke_rectangle);
            activity.codeButton.setTextColor(activity.getResources().getColor(R.color.btn_default_color_normal));
        } else {
            activity.codeButton.setBackgroundResource(R.drawable.beizhu);
            activity.codeButton.setTextColor(activity.getResources().getColor(R.color.gray_normal));
        }
    }
}
