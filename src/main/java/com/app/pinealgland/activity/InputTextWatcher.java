/*
 * Watches the live chat input and shows or hides the send button as the text changes.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the send button only while there is text to send.
 */
class InputTextWatcher implements TextWatcher {
    final ZhiboLiveActivity activity;

    InputTextWatcher(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any character counts, a space included. GONE also frees the button's space in the
        // layout, and clearing the field hides it again.
        activity.sendButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
