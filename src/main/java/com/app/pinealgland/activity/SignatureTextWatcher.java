/*
 * TextWatcher that enforces a 20-character limit on the signature field of BuyPopularActivity by
 * trimming the text after each edit and showing a toast.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Caps the signature shown with the promotion at 20 characters.
 */
class SignatureTextWatcher implements TextWatcher {
    private static final int MAX_LENGTH = 20;
    final BuyPopularActivity activity;

    SignatureTextWatcher(BuyPopularActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > MAX_LENGTH) {
            activity.showToast("最多输入" + MAX_LENGTH + "个文字", false);
            // The deletion fires afterTextChanged again, but the text is then exactly 20
            // characters, so the branch is skipped and no loop follows; pasting 25 characters, for
            // example, keeps the first 20.
            s.delete(MAX_LENGTH, s.length());
        }
    }
}
