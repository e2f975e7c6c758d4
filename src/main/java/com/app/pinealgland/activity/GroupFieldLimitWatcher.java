/*
 * Caps the EditText it is given at 15 characters by saving the text before each change and putting
 * it back whenever the change makes it longer.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class GroupFieldLimitWatcher implements TextWatcher {
    final EditText editText;
    final NewBuildGroupActivity activity;
    String previousText;

    GroupFieldLimitWatcher(NewBuildGroupActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        this.previousText = "";
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An over-long change is undone, not truncated: pasting 20 characters into an empty field
        // leaves it empty, and setText re-runs this watcher on the restored text.
        if(editable.toString().length() > 15) {
            this.editText.setText(this.previousText);
            // Puts the cursor at the end, since setText would otherwise leave it at the start.
            this.editText.setSelection(this.editText.length());
            this.activity.showToast("最多为15个文字", false);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        this.previousText = text.toString();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
