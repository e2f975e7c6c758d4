/*
 * Applies the same type-or-ownership gate as ReplyDialogClickListener and also refuses replies to
 * one's own comment. It then points the comment bar at the chosen comment. It additionally hands
 * the comment to copyDemand, so that demand is tied to the same comment as replyId, then sets the
 * hint, toggles the keyboard and hides the voice button and content layout.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentBundle;
import com.app.pinealgland.utils.ToastUtils;

class ReplyToCommentClickListener implements View.OnClickListener {
    final NeedDetailActivity.CommentAdapter holder;
    final CommentBundle comment;

    ReplyToCommentClickListener(NeedDetailActivity.CommentAdapter holder, CommentBundle comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (!"1".equals(Account.getInstance().getUser().type) &&
                !holder.activity.demandUid.equals(Account.getInstance().getUid())) {
            ToastUtils.showShortToast(holder.activity, "只有松果慧员才可以评论，快去申请吧");
        } else if (Account.getInstance().getUid().equals(comment.getComment().getUid())) {
            ToastUtils.showShortToast(holder.activity, "不能评论自己");
        } else {
            holder.activity.replyId = comment.getComment().getId();
            // The reply target is set before the keyboard toggle and mode hiding.
            holder.activity.copyDemand(comment);
            // The hint names the same author whose uid the self-reply check compared against.
            holder.activity.commentInput.setHint("回复：" + comment.getComment().getUsername());
            InputMethodManager inputMethodManager = (InputMethodManager) holder.activity.commentInput.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            holder.activity.voiceModeButton.setVisibility(View.GONE);
            holder.activity.contentLayout.setVisibility(View.GONE);
        }
    }
}
