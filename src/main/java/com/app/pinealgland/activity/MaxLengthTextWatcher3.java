/*
 * Caps the chat input at 20 characters. When the text grows past 20, it shows a toast and cuts the
 * text back to the first 20 characters.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;

class MaxLengthTextWatcher3 implements TextWatcher {
    final ZhiboWatchActivity activity;

    MaxLengthTextWatcher3(ZhiboWatchActivity activity) {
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
        if (s.length() > 20) {
            activity.showToast("最多输入20个字", false);
            // setText fires afterTextChanged again, but the new length is 20, so the second call
            // does nothing. Pasting 25 characters keeps characters 0 to 19.
            activity.messageInput.setText(s.subSequence(0, 20).toString());
        }
    }
}
