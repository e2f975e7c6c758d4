/*
 * Click handler for a comment's text. It stores the comment's id and author on the topic detail
 * fragment as the target of the next comment, changes the input hint and raises the keyboard.
 */
package com.app.pinealgland.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentItem;

/**
 * Tapping a comment's text makes the next comment a reply to that comment's author.
 */
class ContentClickListener implements View.OnClickListener {
    final TopicDetailFragement.TopicCommentAdapter adapter;
    final CommentItem item;

    ContentClickListener(TopicDetailFragement.TopicCommentAdapter adapter, CommentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        TopicDetailFragement fragment = adapter.fragment;
        // A reply to one's own comment is refused with a toast before any fragment state changes,
        // so an earlier reply target stays in place.
        if (item.getComment().getUid().equals(Account.getInstance().getUid())) {
            fragment.showToast5("不能回复自己哦~", false);
            return;
        }
        // replyId and toUid stay set on the fragment until other code changes them; this listener
        // never clears them.
        fragment.replyId = item.getComment().getId();
        fragment.toUid = item.getComment().getUid();
        fragment.commentEditText.setHint("回复：" + item.getComment().getUsername());
        // Focus comes first, so showSoftInput has a focused view to open the keyboard for.
        fragment.commentEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.commentEditText, InputMethodManager.SHOW_IMPLICIT);
    }
}
