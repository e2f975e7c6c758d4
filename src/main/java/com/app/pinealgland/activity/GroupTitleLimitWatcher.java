/*
 * Limits the activity's classTimeEdit to 15 characters by remembering the text before each edit
 * and restoring it whenever the result is longer.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;

class GroupTitleLimitWatcher implements TextWatcher {
    final NewBuildGroupActivity activity;
    String previousText;

    GroupTitleLimitWatcher(NewBuildGroupActivity activity) {
        this.activity = activity;
        this.previousText = "";
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The whole edit is rolled back rather than cut: with 10 characters present, pasting 8
        // more restores the original 10 and shows the limit toast.
        if(editable.toString().length() > 15) {
            this.activity.classTimeEdit.setText(this.previousText);
            this.activity.classTimeEdit.setSelection(this.activity.classTimeEdit.length());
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
