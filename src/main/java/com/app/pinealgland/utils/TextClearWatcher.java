/*
 * Text watcher that clears the watched TrimmedTextView's cachedText whenever its text changes, so
 * any value cached from the old text is dropped. The before and after callbacks do nothing.
 */
package com.app.pinealgland.utils;

import android.text.Editable;
import android.text.TextWatcher;

class TextClearWatcher implements TextWatcher{
    final TrimmedTextView view;

    TextClearWatcher(TrimmedTextView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        view.cachedText=null;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
