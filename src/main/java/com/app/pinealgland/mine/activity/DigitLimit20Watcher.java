/*
 * Caps the mobile field at 20 characters. When the text passed in goes past 20, it shows a toast
 * and writes the first 20 characters back into mobileEdit.
 */
package com.app.pinealgland.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

class DigitLimit20Watcher implements TextWatcher {
    final WithDrawWaysActivity activity;

    DigitLimit20Watcher(WithDrawWaysActivity activity) {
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
        if (s.length() > 20) {
            activity.showToast("最少输入一个中文最多输入20个数字", false);
            // Resetting the text fires the watcher again, but at exactly 20 characters nothing
            // more happens. Example: 21 digits are trimmed to the first 20.
            activity.mobileEdit.setText(activity.mobileEdit.getText().toString()
                    .subSequence(0, 20));
        }
    }
}
