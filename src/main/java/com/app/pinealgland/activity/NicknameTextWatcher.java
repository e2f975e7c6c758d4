/*
 * Keeps a nickname field within its length limit by restoring the text saved before each change.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the nickname to 9 characters, like the nickname editor of the profile.
 */
class NicknameTextWatcher implements TextWatcher {
    final SpokesmanWriteInfoActivity activity;
    final EditText editText;
    String previousText;

    NicknameTextWatcher(SpokesmanWriteInfoActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        this.previousText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Saves the text before every change, including the restore below.
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The limit counts characters of any kind, not only Chinese ones. Pasting 12 characters
        // into a 5-character name restores those 5, and setText reruns the watcher on text that
        // already fits.
        if (s.length() > 9) {
            editText.setText(previousText);
            // setText resets the cursor, so it is moved back to the end.
            editText.setSelection(editText.length());
            activity.showToast("最多输入9个中文", false);
        }
    }
}
