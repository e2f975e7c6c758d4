/*
 * Tracks whether the first of SetPasswordActivity's three password fields is non-empty and stores
 * the result in inputValid. SecondPasswordWatcher and ThirdPasswordWatcher do the same for
 * curValid and confirmValid. The next button is enabled only when all three flags are true.
 */
package com.app.pinealgland.mine.activity;

import android.text.Editable;

class FirstPasswordWatcher implements android.text.TextWatcher {

    final SetPasswordActivity passwordActivity;

    FirstPasswordWatcher(SetPasswordActivity setpasswordactivity) {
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
            passwordActivity.inputValid = true;
            // inputValid was just set to true, so this test really waits on the other two flags.
            // An empty field disables the button at once.
            if (passwordActivity.inputValid && passwordActivity.curValid && passwordActivity.confirmValid)
                passwordActivity.nextButton.setEnabled(true);
        } else {
            passwordActivity.inputValid = false;
            passwordActivity.nextButton.setEnabled(false);
        }
    }
}
