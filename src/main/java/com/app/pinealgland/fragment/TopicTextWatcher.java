/*
 * Keeps the topic release button's enabled state, background and text colour in step with whether
 * the comment input holds text. It also cuts the input to 150 characters.
 */
package com.app.pinealgland.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.pinealgland.R;

class TopicTextWatcher implements TextWatcher {
    final TopicDetailFragement fragment;

    TopicTextWatcher(TopicDetailFragement topicDetailFragement) {
        this.fragment = topicDetailFragement;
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
            this.fragment.releaseButton.setEnabled(true);
            this.fragment.releaseButton.setBackgroundResource(R.drawable.btn_default_color_selector);
            this.fragment.releaseButton.setTextColor(this.fragment.getResources().getColor(R.color.white));
            if (editable.length() > 150) {
                this.fragment.showToast5("最多输入150个字", false);
                // setText fires this watcher again with exactly 150 characters, which passes the
                // check. For example, 170 pasted characters keep the first 150 and the toast shows
                // once.
                this.fragment.commentEditText.setText(this.fragment.commentEditText.getText().toString().subSequence(0, 150));
                return;
            }
            return;
        }
        // Empty input, including the clear done by TopicSendClickListener, disables the button and
        // switches to the gray style.
        this.fragment.releaseButton.setEnabled(false);
        this.fragment.releaseButton.setBackgroundResource(R.drawable.chat_send_btn_selector);
        this.fragment.releaseButton.setTextColor(this.fragment.getResources().getColor(R.color.gray_pressed));
    }
}
