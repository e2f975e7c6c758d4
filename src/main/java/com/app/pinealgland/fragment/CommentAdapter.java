/*
 * Turns a list of CommentEntity objects into item_home_comment rows under one topic of the hot
 * list. ViewHolderAdapter asks for the layout, a holder and a bind. The last two go to newHolder
 * and bindComment. newHolder builds a HotFragment.HomeItemViewHolder. bindComment fills it from
 * one comment and gives its secretImage a CommentChatClickListener.
 */
package com.app.pinealgland.fragment;

import android.content.Context;
import android.view.View;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.ViewHolderAdapter;
import com.app.pinealgland.entity.CommentEntity;
import com.app.pinealgland.utils.DataUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class CommentAdapter extends ViewHolderAdapter {
    /**
     * The topic adapter this list belongs to; its outer HotFragment is needed to create the inner
     * HomeItemViewHolder.
     */
    final HotFragment.HotTopicAdapter holder;
    CommentAdapter(HotFragment.HotTopicAdapter hotTopicAdapter, Context context, List commentList) {
        super(context, commentList);
        this.holder = hotTopicAdapter;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_home_comment;
    }

    @Override
    protected BaseViewHolder2 createViewHolder(View itemView, int position) {
        return newHolder(itemView, position);
    }

    protected HotFragment.HomeItemViewHolder newHolder(View view, int position) {
        // HomeItemViewHolder is an inner class of HotFragment, so it can only be created through
        // an instance of it, here holder.outer.
        return holder.outer.new HomeItemViewHolder(view);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder2 baseViewHolder2, Object o, int position) {
        bindComment((HotFragment.HomeItemViewHolder) baseViewHolder2, (CommentEntity) o, position);
    }

    protected void bindComment(HotFragment.HomeItemViewHolder viewHolder, CommentEntity commentEntity, int position) {
        // Comments without a user name are shown as a blank row with no click handler.
        if (commentEntity.getUserInfo().getName() == null) {
            viewHolder.contentText.setText("");
            viewHolder.nameText.setText("");
            ImageLoader.getInstance().displayImage(null, viewHolder.thumbImage);
            viewHolder.dateText.setText("");
            // The listener is cleared so that a reused view does not keep opening a chat with an
            // earlier commenter.
            viewHolder.secretImage.setOnClickListener(null);
            return;
        }
        viewHolder.contentText.setText(commentEntity.getContent());
        viewHolder.nameText.setText(commentEntity.getUserInfo().getName());
        ImageLoader.getInstance().displayImage(commentEntity.getUserInfo().getPic().getSmall(),
                viewHolder.thumbImage);
        // getTime must parse as a long or Long.parseLong throws NumberFormatException; comments
        // added locally store it as whole seconds since the epoch.
        viewHolder.dateText.setText(DataUtil
                .getStandardDate(Long.parseLong(commentEntity
                        .getTime())));
        viewHolder.secretImage.setOnClickListener(new CommentChatClickListener(this, commentEntity));
    }
}
