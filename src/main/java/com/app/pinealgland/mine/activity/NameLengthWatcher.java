/*
 * Caps the nickname field at nine characters by trimming any longer text after each edit.
 */
package com.app.pinealgland.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

class NameLengthWatcher implements TextWatcher {

    final NameEditActivity activity;

    NameLengthWatcher(NameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 9) {
            activity.showToast("最多输入9个中文", false);
            // Setting the trimmed text fires afterTextChanged again, but with exactly 9 characters
            // the check fails, so it does not recurse; e.g. pasting 12 characters keeps the first
            // 9.
            activity.nameEdit.setText(activity.nameEdit.getText().toString().subSequence(0, 9));
        }
    }
}
