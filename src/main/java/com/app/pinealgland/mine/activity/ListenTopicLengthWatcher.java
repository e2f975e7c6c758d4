/*
 * Enforces the length limit of the custom topic field after each edit by cutting the text and
 * warning the user.
 */
package com.app.pinealgland.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Limits the custom topic field to 6 characters.
 */
class ListenTopicLengthWatcher implements TextWatcher {

    final ListenTopicActivity activity;

    ListenTopicLengthWatcher(ListenTopicActivity activity) {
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
        // Example: a paste that makes the text 10 characters long keeps only the first 6, wherever
        // the paste went.
        if (s.length() > 6) {
            activity.showToast("自定义话题最多6个字", false);
            // setText calls this watcher again with 6 characters, so it stops there.
            activity.customTopicEdit.setText(s.subSequence(0, 6));
            // The cursor is moved to the end, since setText resets it.
            activity.customTopicEdit.setSelection(6);
        }
    }
}
