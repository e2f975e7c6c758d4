/*
 * Text watcher that caps the group notice at 120 characters. It keeps its own copy of the text
 * taken before each change and restores it when a change goes over the limit.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;

class GroupNoticeTextWatcher implements TextWatcher {
    private String lastText;
    final GroupNoticeActivity activity;

    GroupNoticeTextWatcher(GroupNoticeActivity groupNoticeActivity) {
        activity = groupNoticeActivity;
    }

    public void afterTextChanged(Editable editable) {
        // Example: typing a 121st character shows a toast, restores the 120-character text and
        // moves the cursor to its end.
        if (editable.length() > 120) {
            activity.showToast("简介内容字数不能超过120个汉字！", false);
            activity.noticeEdit.setText(this.lastText);
            activity.noticeEdit.setSelection(activity.noticeEdit.getText().length());
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        lastText = charSequence.toString();
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
