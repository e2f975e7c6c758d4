/*
 * Keeps the comment send button's enabled state, background and text colour in step with whether
 * the input holds text. It also cuts the input to 150 characters.
 */
package com.app.pinealgland.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.pinealgland.R;

class CommentTextWatcher3 implements TextWatcher {
    final SpecialCommentFragment fragment;

    CommentTextWatcher3(SpecialCommentFragment specialCommentFragment) {
        this.fragment = specialCommentFragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any non-empty text enables the button, and the 150-character check runs only inside this
        // branch.
        if (editable.length() > 0) {
            this.fragment.sendButton.setEnabled(true);
            this.fragment.sendButton.setBackgroundResource(R.drawable.btn_default_color_selector);
            this.fragment.sendButton.setTextColor(this.fragment.getResources().getColor(R.color.white));
            if (editable.length() > 150) {
                this.fragment.showToast5("最多输入150个字", false);
                // setText fires this watcher again with exactly 150 characters, which passes the
                // check. For example, pasting 160 characters keeps the first 150 and shows the
                // toast once.
                this.fragment.commentInput.setText(this.fragment.commentInput.getText().toString().subSequence(0, 150));
                return;
            }
            return;
        }
        // Empty input disables the button and switches to the gray style.
        this.fragment.sendButton.setEnabled(false);
        this.fragment.sendButton.setBackgroundResource(R.drawable.chat_send_btn_selector);
        this.fragment.sendButton.setTextColor(this.fragment.getResources().getColor(R.color.gray_pressed));
    }
}
