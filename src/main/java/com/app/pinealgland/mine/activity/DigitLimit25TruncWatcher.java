/*
 * Caps the account field at 25 characters. When an edit leaves the text passed in longer than 25,
 * it shows a toast and writes the first 25 characters back into accountEdit.
 */
package com.app.pinealgland.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

class DigitLimit25TruncWatcher implements TextWatcher {
    final WithDrawWaysActivity activity;

    DigitLimit25TruncWatcher(WithDrawWaysActivity activity) {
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
        if (s.length() > 25) {
            activity.showToast("最少输入一个中文最多输入25个数字", false);
            // The nested afterTextChanged call sees 25 characters and does nothing, so the trim
            // happens only once. Example: a 30-digit paste keeps digits 0 to 24.
            activity.accountEdit.setText(activity.accountEdit.getText().toString()
                    .subSequence(0, 25));
        }
    }
}
