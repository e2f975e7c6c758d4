package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher that caps the group intro at 65 characters by saving the text before each change
 * and restoring it when a change goes over the limit.
 */
class GroupIntroTextWatcher implements TextWatcher {
    final GroupIntroActivity activity;

    GroupIntroTextWatcher(GroupIntroActivity groupIntroActivity) {
        activity = groupIntroActivity;
    }

    public void afterTextChanged(Editable editable) {
        // Example: pasting into a 60-character intro so that it reaches 70 shows a toast, puts
        // back the 60 characters and moves the cursor to their end.
        if (editable.length() > 65) {
            activity.showToast("简介内容字数不能超过65个汉字！", false);
            activity.introEdit.setText(activity.description);
            activity.introEdit.setSelection(activity.introEdit.getText().length());
        }
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        activity.description = charsequence.toString();
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
