/*
 * TextWatcher for GiftActivity's quantity field that calls syncChatState after every edit,
 * including an edit that leaves the field empty. It checks no value itself and leaves parsing the
 * field to the activity.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the price whenever the quantity changes.
 */
class SumTextWatcher implements TextWatcher {
    final GiftActivity activity;

    SumTextWatcher(GiftActivity activity) {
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
        activity.syncChatState();
    }
}
