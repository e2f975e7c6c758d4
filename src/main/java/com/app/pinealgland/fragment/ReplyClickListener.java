/*
 * Click handler for the reply line under a comment in the TopicDetailFragement list. It refuses if
 * the reply's author is the signed-in user. Otherwise it sets the fragment's replyId, toUid and
 * input hint and opens the keyboard, so the next comment sent is addressed to that author.
 */
package com.app.pinealgland.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentItem;

/**
 * Tapping the author's reply under a comment makes the next comment an answer to that reply, in
 * the same thread.
 */
class ReplyClickListener implements View.OnClickListener {
    final TopicDetailFragement.TopicCommentAdapter adapter;
    final CommentItem item;

    ReplyClickListener(TopicDetailFragement.TopicCommentAdapter adapter, CommentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        TopicDetailFragement fragment = adapter.fragment;
        // Uids are compared with equals. A reply written by the current account only shows a toast
        // and leaves the previous reply target unchanged.
        if (item.getReply().getUid().equals(Account.getInstance().getUid())) {
            fragment.showToast5("不能回复自己哦~", false);
            return;
        }
        // replyId is the comment's id, not the reply's, so the answer stays in the comment's
        // thread while toUid names the reply's author.
        fragment.replyId = item.getComment().getId();
        fragment.toUid = item.getReply().getUid();
        fragment.commentEditText.setHint("回复：" + item.getReply().getUsername());
        fragment.commentEditText.requestFocus();
        // Focus is requested first so that the keyboard opens on the comment field.
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.commentEditText, InputMethodManager.SHOW_IMPLICIT);
    }
}
