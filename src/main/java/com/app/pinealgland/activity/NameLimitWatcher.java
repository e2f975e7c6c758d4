package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Same 15-character rollback for any EditText it is given.
 */
class NameLimitWatcher implements TextWatcher {
    final EditText editText;
    final NewBuildGroupActivity activity;
    String previousText;

    NameLimitWatcher(NewBuildGroupActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        this.previousText = "";
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(editable.toString().length() > 15) {
            // The rollback sets the text again, which runs this watcher once more with a short
            // enough value.
            this.editText.setText(this.previousText);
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
