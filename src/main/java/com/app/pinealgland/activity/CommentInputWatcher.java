/*
 * Keeps the comment release button in step with the comment input. After each edit it enables and
 * restyles the button when text is present, and disables and greys it when the input is empty.
 * Input longer than 150 characters is cut back with a toast. Only afterTextChanged does work.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.pinealgland.R;

/**
 * 评论输入框
 */
class CommentInputWatcher implements TextWatcher {
    final NeedDetailActivity activity;

    CommentInputWatcher(NeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.releaseButton.setEnabled(true);
            activity.releaseButton.setBackgroundResource(R.drawable.btn_default_color_selector);
            activity.releaseButton.setTextColor(activity.getResources().getColor(R.color.white));
            // setText with the first 150 characters fires this watcher again, but on that pass the
            // length is exactly 150, so this branch is not re-entered; e.g. pasting up to 160
            // characters leaves 150.
            if (s.length() > 150) {
                activity.showToast("最多输入150个字", false);
                activity.commentInput.setText(activity.commentInput.getText().toString().subSequence(0, 150));
            }
        } else {
            activity.releaseButton.setEnabled(false);
            activity.releaseButton.setBackgroundResource(R.drawable.chat_send_btn_selector);
            activity.releaseButton.setTextColor(activity.getResources().getColor(R.color.gray_pressed));
        }
    }
}
