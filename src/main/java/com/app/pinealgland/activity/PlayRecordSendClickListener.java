/*
 * Sends the typed comment, or a reply, and then resets the input.
 */
package com.app.pinealgland.activity;

import android.text.TextUtils;
import android.view.View;

class PlayRecordSendClickListener implements View.OnClickListener {
    private final PlayRecordListActivity activity;

    PlayRecordSendClickListener(PlayRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.commentInput.getText().toString();
        if (TextUtils.isEmpty(content)) {
            activity.showToast("请输入评论", false);
        } else {
            // When replyId is set, the hint becomes a prefix: hint "回复 name:" and text "ok" post
            // "回复 name:ok".
            if (!TextUtils.isEmpty(activity.replyId)) {
                activity.postComment(activity.commentInput.getHint().toString() + content);
                activity.commentInput.setHint("我来说两句...");
            } else {
                activity.postComment(content);
            }
        }

        // These resets run on every tap, including the empty case. The field always ends with no
        // text and an empty hint, replacing the hint set above, and the keyboard is hidden.
        activity.commentInput.setText("");
        activity.commentInput.setHint("");

        activity.hideKeyBoard();
    }
}
