/*
 * Keeps the reply button's enabled state in step with the reply input. Only afterTextChanged acts,
 * and it reads the whole text on every change.
 */
package com.app.pinealgland.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The reply button sends only while the reply input holds text; an emptied input disables it.
 */
class ReplyInputWatcher implements TextWatcher {

    final OrderDetailActivity activity;

    ReplyInputWatcher(OrderDetailActivity activity) {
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
        // Trimming makes input of only spaces or newlines count as empty. For example, "  " trims
        // to length 0 and disables the button.
        activity.replyButton.setEnabled(s.toString().trim().length() > 0);
    }
}
