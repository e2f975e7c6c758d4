/*
 * Click handler for a comment's praise button. It stores the praise locally and sends it through
 * the adapter, then updates the row in place and disables the button so a second tap cannot repeat
 * it.
 */
package com.app.pinealgland.fragment;

import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.CommentItem;

/**
 * Praises a comment once: remembers the praise locally, tells the server and shows the new count.
 */
class ZanClickListener implements View.OnClickListener {
    final TopicDetailFragement.TopicCommentAdapter adapter;
    final CommentItem item;
    final TopicDetailFragement.CommentViewHolder holder;

    ZanClickListener(TopicDetailFragement.TopicCommentAdapter adapter, CommentItem item, TopicDetailFragement.CommentViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.saveLocalPraise(item);
        adapter.sendPraise(item);
        String praiseNum = item.getComment().getPraiseNum();
        // The shown count is the stored string plus one: "7" shows 8, and an empty count shows 1.
        // The item's own praiseNum string is left as it was.
        int count = TextUtils.isEmpty(praiseNum) ? 0 : Integer.parseInt(praiseNum);
        holder.zanText.setText("" + (count + 1));
        holder.zanImage.setImageResource(R.drawable.btn_praise);
        holder.zanLayout.setEnabled(false);
    }
}
