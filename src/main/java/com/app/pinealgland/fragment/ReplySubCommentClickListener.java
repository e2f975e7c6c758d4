/*
 * Reply setup for the nested reply shown inside a comment, mirroring ReplyCommentClickListener.
 * The uid, id and username all come from comment.getReply() rather than from the comment itself.
 */
package com.app.pinealgland.fragment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentItemEntity;
import com.app.pinealgland.utils.ToastUtils;

class ReplySubCommentClickListener implements View.OnClickListener {
    final SpecialCommentFragment.CommentAdapter adapter;
    final CommentItemEntity comment;

    ReplySubCommentClickListener(SpecialCommentFragment.CommentAdapter commentAdapter, CommentItemEntity commentItemEntity) {
        this.adapter = commentAdapter;
        this.comment = commentItemEntity;
    }

    @Override
    public void onClick(View view) {
        // getReply() must be non-null here. The check uses the reply's author, so a reply written
        // by someone else under one's own comment can still be answered.
        if (Account.getInstance().getUid().equals(this.comment.getReply().getUid())) {
            ToastUtils.showShortToast(this.adapter.fragment.getActivity(), "不能评论自己");
            return;
        }
        // The nested reply's id, not the parent comment's, becomes the reply target.
        this.adapter.fragment.replyId = this.comment.getReply().getId();
        this.adapter.fragment.commentInput.setHint("回复：" + this.comment.getReply().getUsername());
        ((InputMethodManager) this.adapter.fragment.commentInput.getContext().getSystemService("input_method")).toggleSoftInput(0, 2);
    }
}
