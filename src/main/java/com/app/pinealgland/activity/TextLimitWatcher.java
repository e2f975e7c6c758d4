/*
 * Keeps the release text's word counter in step with the edit box. beforeTextChanged saves the
 * text and cursor end unless ignoreChange is set. onTextChanged raises textChanged and clears
 * ignoreChange. afterTextChanged updates the counter once per change and lowers the flag again.
 */
package com.app.pinealgland.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class TextLimitWatcher implements TextWatcher {
    TextLimitWatcher(ReleaseNeedActivity activity) {
        this.activity = activity;
    }

    final ReleaseNeedActivity activity;

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.activity.textChanged) {
            // For example, 120 characters with maxWordCount 100 shows "120/100" in red, and 100 or
            // fewer shows black.
            this.activity.wordCountView.setText(editable.length() + "/" + this.activity.maxWordCount);
            if (editable.length() > this.activity.maxWordCount) {
                this.activity.wordCountView.setTextColor(Color.parseColor("#ed1941"));
            }
            if (editable.length() <= this.activity.maxWordCount) {
                this.activity.wordCountView.setTextColor(Color.parseColor("#000000"));
            }
            this.activity.wordCount = editable.length();
            this.activity.textChanged = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        if (!this.activity.ignoreChange) {
            // The pre-edit text and cursor end are kept unless ignoreChange marks this change to
            // be skipped.
            this.activity.selectionEnd = this.activity.contentEdit.getSelectionEnd();
            this.activity.draft = text.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        this.activity.textChanged = true;
        // ignoreChange lasts for just one change, since it is cleared on the first onTextChanged.
        if (this.activity.ignoreChange) {
            this.activity.ignoreChange = false;
        }
    }
}
