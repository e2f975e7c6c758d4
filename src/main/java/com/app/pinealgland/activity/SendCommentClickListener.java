/*
 * Sends the comment typed in LongStoryCommentActivity, refusing blank input, then clears the box
 * and hides the keyboard.
 */
package com.app.pinealgland.activity;

import android.text.TextUtils;
import android.view.View;

class SendCommentClickListener implements View.OnClickListener {
    final LongStoryCommentActivity activity;

    SendCommentClickListener(LongStoryCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.commentInput.getText().toString();
        // The text is trimmed only for this check; the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(text.trim())) {
            activity.showToast("请输入评论内容", false);
            return;
        }
        activity.sendComment(text);
        activity.commentInput.setText("");
        activity.commentInput.setHint("");
        activity.hideKeyBoard();
    }
}
