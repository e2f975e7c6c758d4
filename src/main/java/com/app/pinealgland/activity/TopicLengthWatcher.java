/*
 * Caps the length of the topic name field. After each edit, if the text before the edit was longer
 * than 9 characters, it deletes from one character before the selection start through the
 * selection end, writes the text back and restores the saved selectionStart as the cursor.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 话题长度监听器
 */
class TopicLengthWatcher implements TextWatcher {
    private CharSequence beforeText;
    private int selectionStart;
    private int selectionEnd;
    final AddTopicActivity activity;

    TopicLengthWatcher(AddTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.nameEdit.getSelectionStart();
        selectionEnd = activity.nameEdit.getSelectionEnd();
        // beforeText is captured in beforeTextChanged, which TextWatcher always calls before
        // afterTextChanged for the same edit.
        if (beforeText.length() > 9) {
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            activity.nameEdit.setText(s);
            activity.nameEdit.setSelection(tempSelection);
        }
    }
}
