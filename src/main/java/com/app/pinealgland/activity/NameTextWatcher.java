/*
 * Text watcher that caps the nickname note at 9 characters and shows the count. It saves the text
 * before each change; when an edit goes past 9 it toasts, restores the saved text and moves the
 * cursor to the end, otherwise it sets the counter to length/9.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class NameTextWatcher implements TextWatcher {
    final AddSmallNameActivity activity;
    final TextView counter;
    //变化前的内容，超出长度时用于恢复
    String previousText;

    NameTextWatcher(AddSmallNameActivity activity, TextView counter) {
        this.activity = activity;
        this.counter = counter;
        previousText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 9) {
            activity.showToast("昵称备注最多为9个字符", false);
            // Restoring fires this watcher again, but the restored text is at most 9 long, so that
            // pass only updates the counter.
            activity.nameInput.setText(previousText);
            activity.nameInput.setSelection(activity.nameInput.length());
            return;
        }
        counter.setText(s.length() + "/9");
    }
}
