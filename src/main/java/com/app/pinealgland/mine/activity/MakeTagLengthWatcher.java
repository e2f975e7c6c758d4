/*
 * Enforces the length limit of the new tag after each edit by cutting the text and warning the
 * user.
 */
package com.app.pinealgland.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Limits the new tag to 8 characters.
 */
class MakeTagLengthWatcher implements TextWatcher {

    final MakeTagActivity activity;

    MakeTagLengthWatcher(MakeTagActivity activity) {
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
        // Example: a paste that makes the tag 12 characters long keeps only the first 8, wherever
        // the paste went.
        if (s.length() > 8) {
            activity.showToast("标签最多8个字", false);
            // setText calls this watcher again with 8 characters, so it stops there.
            activity.tagEdit.setText(s.subSequence(0, 8));
            // The cursor is moved to the end, since setText resets it.
            activity.tagEdit.setSelection(8);
        }
    }
}
