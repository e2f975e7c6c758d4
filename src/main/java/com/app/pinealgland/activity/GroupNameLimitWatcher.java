/*
 * Holds the activity's groupNameEdit to 15 characters: beforeTextChanged saves the text before
 * each edit, and afterTextChanged puts that saved text back whenever the edit makes it longer.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;

class GroupNameLimitWatcher implements TextWatcher {
    final NewBuildGroupActivity activity;
    String previousText;

    GroupNameLimitWatcher(NewBuildGroupActivity activity) {
        this.activity = activity;
        this.previousText = "";
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A 15-character name plus one typed character becomes 16, so the field returns to the
        // earlier 15 and the cursor moves to the end.
        if(editable.toString().length() > 15) {
            this.activity.groupNameEdit.setText(this.previousText);
            this.activity.groupNameEdit.setSelection(this.activity.groupNameEdit.length());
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
