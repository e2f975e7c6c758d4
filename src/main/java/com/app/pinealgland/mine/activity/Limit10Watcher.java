/*
 * Caps the name field at 10 characters. When the text passed in goes past 10, it shows a toast and
 * writes the first 10 characters back into nameEdit.
 */
package com.app.pinealgland.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

class Limit10Watcher implements TextWatcher {
    final WithDrawWaysActivity activity;

    Limit10Watcher(WithDrawWaysActivity activity) {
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
        if (s.length() > 10) {
            activity.showToast("最少输入一个中文最多输入10个中文", false);
            // The second watcher call, caused by setText, sees exactly 10 characters and stops.
            // Example: 12 characters are cut to the first 10.
            activity.nameEdit.setText(activity.nameEdit.getText().toString()
                    .subSequence(0, 10));
        }
    }
}
