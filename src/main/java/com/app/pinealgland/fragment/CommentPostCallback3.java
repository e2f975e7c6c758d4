/*
 * Handles the result of posting a comment. Both outcomes re-enable the send button and clear any
 * reply target. Only success shows a toast, reloads the list and empties the input.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONObject;

class CommentPostCallback3 extends ResponseHandler {
    final SpecialCommentFragment fragment;

    CommentPostCallback3(SpecialCommentFragment specialCommentFragment) {
        super();
        this.fragment = specialCommentFragment;
    }

    @Override
    protected void onSuccessResponse(JSONObject jSONObject) {
        AppLogger.error("" + jSONObject);
        ToastUtils.showShortToast(this.fragment.getActivity(), "评论成功！");
        this.fragment.sendButton.setEnabled(true);
        // Only success reloads the list and clears the input; on error the typed text stays.
        this.fragment.reloadData();
        // This clears the target that a reply tap stored, so the next post no longer answers that
        // comment.
        this.fragment.replyId = "0";
        this.fragment.commentInput.setText("");
        this.fragment.commentInput.setHint("请输入评论...");
    }

    @Override
    protected void onErrorResponse(Throwable th, String str, String str2) {
        // Re-enabling the button lets the user send the kept text again.
        this.fragment.showToast5(str2, false);
        this.fragment.sendButton.setEnabled(true);
        this.fragment.replyId = "0";
        this.fragment.commentInput.setHint("请输入评论...");
    }
}
