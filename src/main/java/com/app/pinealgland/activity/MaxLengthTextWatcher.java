/*
 * Caps the payment remark at 20 characters. Longer text shows a toast and is cut back to its first
 * 20 characters.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;

class MaxLengthTextWatcher implements TextWatcher {
    final PaywayActivity activity;

    MaxLengthTextWatcher(PaywayActivity paywayActivity) {
        this.activity = paywayActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 20) {
            this.activity.showToast("最多输入20个文字", false);
            // Reads and rewrites remarkEdit rather than the Editable passed in, so the watcher
            // must sit on that field. The rewrite re-enters at length 20 and stops.
            this.activity.remarkEdit.setText(this.activity.remarkEdit.getText().toString().subSequence(0, 20));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
