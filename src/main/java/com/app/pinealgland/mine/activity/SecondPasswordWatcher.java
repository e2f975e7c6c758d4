/*
 * Tracks whether the second of SetPasswordActivity's three password fields is non-empty and stores
 * the result in curValid. The next button is enabled only when inputValid, curValid and
 * confirmValid are all true.
 */
package com.app.pinealgland.mine.activity;

import android.text.Editable;

class SecondPasswordWatcher implements android.text.TextWatcher {

    final SetPasswordActivity passwordActivity;

    SecondPasswordWatcher(SetPasswordActivity setpasswordactivity) {
        passwordActivity = setpasswordactivity;
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            passwordActivity.curValid = true;
            // curValid was just set, so the button waits on the other two flags. Clearing this
            // field disables the button immediately.
            if (passwordActivity.inputValid && passwordActivity.curValid && passwordActivity.confirmValid)
                passwordActivity.nextButton.setEnabled(true);
        } else {
            passwordActivity.curValid = false;
            passwordActivity.nextButton.setEnabled(false);
        }
    }
}
