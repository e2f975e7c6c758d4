/*
 * Caps the bank-name field at 20 characters. An edit leaving more than 20 in the text passed in
 * shows a toast and writes the first 20 characters back into bankEdit.
 */
package com.app.pinealgland.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

class Limit20Watcher implements TextWatcher {
    final WithDrawWaysActivity activity;

    Limit20Watcher(WithDrawWaysActivity activity) {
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
            activity.showToast("最少输入一个中文最多输入20个文字", false);
            // The re-entrant call after setText finds length 20 and does nothing further. Example:
            // 22 characters keep the first 20.
            activity.bankEdit.setText(activity.bankEdit.getText().toString()
                    .subSequence(0, 20));
        }
    }
}
