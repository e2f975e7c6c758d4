/*
 * Text watcher on the message input box. Only afterTextChanged does work, passing the whole
 * current text as a String to the presenter after every edit; the two earlier callbacks are left
 * empty.
 */
package com.app.pinealgland.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands the typed text to the presenter, which limits it and switches between send and more.
 */
class InputTextWatcher implements TextWatcher {
    final NewMessageFragment fragment;

    InputTextWatcher(NewMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.presenter.afterTextChanged(s.toString());
    }
}
