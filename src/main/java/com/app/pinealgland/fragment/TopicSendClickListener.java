/*
 * Send button handler for topic comments. It posts non-empty input when the topic exists and
 * otherwise shows a toast.
 */
package com.app.pinealgland.fragment;

import android.text.TextUtils;
import android.view.View;

class TopicSendClickListener implements View.OnClickListener {
    final TopicDetailFragement fragment;

    TopicSendClickListener(TopicDetailFragement topicDetailFragement) {
        this.fragment = topicDetailFragement;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.topicExists) {
            String obj = this.fragment.commentEditText.getText().toString();
            if (TextUtils.isEmpty(obj)) {
                this.fragment.showToast5("请输入评论", false);
            } else {
                this.fragment.postComment(obj);
            }
            // Input, hint and keyboard are reset even when the text was empty, so the warning
            // toast appears with the box already cleared.
            this.fragment.commentEditText.setText("");
            this.fragment.commentEditText.setHint("");
            this.fragment.hideKeyBoard();
            return;
        }
        // Without a topic, the typed text and keyboard are left as they are.
        this.fragment.showToast5("话题不存在", false);
    }
}
