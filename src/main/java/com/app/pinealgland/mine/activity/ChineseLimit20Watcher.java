/*
 * Caps the sub-branch field at 20 characters. After an edit, if the text passed in is longer than
 * 20, it shows a toast and writes the first 20 characters back into subBankEdit.
 */
package com.app.pinealgland.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ChineseLimit20Watcher implements TextWatcher {
    final WithDrawWaysActivity activity;

    ChineseLimit20Watcher(WithDrawWaysActivity activity) {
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
            // setText inside afterTextChanged triggers this watcher again, but the text is now 20
            // long, so the check fails and it stops after one pass. Example: pasting 23 characters
            // keeps characters 0 to 19.
            activity.subBankEdit.setText(activity.subBankEdit.getText().toString()
                    .subSequence(0, 20));
        }
    }
}
