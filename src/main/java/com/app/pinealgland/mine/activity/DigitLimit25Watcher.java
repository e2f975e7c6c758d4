/*
 * Caps the confirm-account field at 25 characters. When an edit leaves the text passed in longer
 * than 25, it shows a toast and writes the first 25 characters back into confirmAccountEdit.
 */
package com.app.pinealgland.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

class DigitLimit25Watcher implements TextWatcher {
    final WithDrawWaysActivity activity;

    DigitLimit25Watcher(WithDrawWaysActivity activity) {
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
            // After the reset the text has length 25, so the re-entrant watcher call passes
            // without acting. Example: 26 characters lose the last one.
            activity.confirmAccountEdit.setText(activity.confirmAccountEdit.getText().toString()
                    .subSequence(0, 25));
        }
    }
}
