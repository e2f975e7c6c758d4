/*
 * Long-press handler that asks for confirmation before a topic is deleted: the positive button
 * goes to DeleteConfirmListener2, which deletes through the adapter, and the negative button only
 * dismisses the dialog.
 */
package com.app.pinealgland.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.app.pinealgland.entity.TopicItem;

class TopicLongClickListener implements View.OnLongClickListener {
    final PostFragment.TopicAdapter holder;
    final TopicItem topic;

    TopicLongClickListener(PostFragment.TopicAdapter holder, TopicItem topic) {
        this.holder = holder;
        this.topic = topic;
    }

    @Override
    public boolean onLongClick(View v) {
        new AlertDialog.Builder(holder.fragment.getActivity())
                .setTitle("确定删除帖子吗？")
                .setMessage("删除帖子之后不能恢复哦？")
                .setPositiveButton("确定", new DeleteConfirmListener2(this))
                .setNegativeButton("取消", new DeleteCancelListener2(this))
                .create().show();
        // Returning false leaves the long press unconsumed, so a click listener on the same view
        // may still fire when the finger lifts.
        return false;
    }
}
