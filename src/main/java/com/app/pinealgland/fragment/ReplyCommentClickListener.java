/*
 * Click handler on a top-level comment that turns the shared input into a reply to it. It sets
 * replyId and a reply hint on the fragment, then toggles the soft keyboard. Tapping one's own
 * comment shows a toast and leaves the reply state as it was.
 */
package com.app.pinealgland.fragment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentItemEntity;
import com.app.pinealgland.utils.ToastUtils;

class ReplyCommentClickListener implements View.OnClickListener {
    final SpecialCommentFragment.CommentAdapter adapter;
    final CommentItemEntity comment;

    ReplyCommentClickListener(SpecialCommentFragment.CommentAdapter commentAdapter, CommentItemEntity commentItemEntity) {
        this.adapter = commentAdapter;
        this.comment = commentItemEntity;
    }

    @Override
    public void onClick(View view) {
        // Both uids must match for the tap to be refused, and the early return means no keyboard
        // is shown.
        if (Account.getInstance().getUid().equals(this.comment.getUid())) {
            ToastUtils.showShortToast(this.adapter.fragment.getActivity(), "不能评论自己");
            return;
        }
        // replyId stays set until CommentPostCallback3 resets it to "0" after a post.
        this.adapter.fragment.replyId = this.comment.getId();
        this.adapter.fragment.commentInput.setHint("回复：" + this.comment.getUsername());
        ((InputMethodManager) this.adapter.fragment.commentInput.getContext().getSystemService("input_method")).toggleSoftInput(0, 2);
    }
}
