/*
 * Renders the comments under a home-page topic, using the item_home_comment layout for every row.
 * The base ViewHolderAdapter calls createViewHolder and bindViewHolder. These delegate to
 * newHolder and bindComment, which wrap each row view in a CommentViewHolder and fill it from a
 * CommentEntity. Each bound row gets its own listener that opens a private chat with that
 * comment's author.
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

class CommentListAdapter extends ViewHolderAdapter {
  final NewPageFragment.HomeListAdapter holder;

  CommentListAdapter(NewPageFragment.HomeListAdapter homeAdapter, final Context context,
                     List lst) {
    super(context, lst);
    this.holder = homeAdapter;
  }

  @Override
  protected void bindViewHolder(BaseViewHolder2 paramViewHolder2, Object paramT, int paramInt) {
    // Both casts assume every list item is a CommentEntity and every holder came from newHolder.
    // Anything else throws ClassCastException.
    bindComment((NewPageFragment.CommentViewHolder) paramViewHolder2, (CommentEntity) paramT, paramInt);
  }

  @Override
  protected BaseViewHolder2 createViewHolder(View paramView, int paramInt) {
    return newHolder(paramView, paramInt);
  }

  @Override
  protected int getLayoutId(int paramInt) {
    // There is a single row layout, so the position argument plays no part.
    return R.layout.item_home_comment;
  }

  protected NewPageFragment.CommentViewHolder newHolder(View paramView, int paramInt) {
    return new NewPageFragment.CommentViewHolder(paramView);
  }

  protected void bindComment(NewPageFragment.CommentViewHolder paramContactBaseViewHolder,
                             CommentEntity paramContact, int paramInt) {
    // When the author's name is null the whole bind is skipped, and the holder's views stay as
    // they were.
    if (paramContact.getUserInfo().getName() != null ) {
      paramContactBaseViewHolder.contentText.setText(paramContact.getContent());
      paramContactBaseViewHolder.nameLabel.setText(paramContact.getUserInfo().getName());
      ImageLoader.getInstance().displayImage(paramContact.getUserInfo().getPic().getSmall(),
        paramContactBaseViewHolder.thumbImage);
      // The time is a numeric string. Long.parseLong throws NumberFormatException on null or
      // non-digit text, and that would abort the bind.
      paramContactBaseViewHolder.dateLabel.setText(
        DataUtil.getStandardDate(Long.parseLong(paramContact.getTime())));
      // A new listener is made on each bind, so the chat button always targets the comment
      // currently shown in this row.
      paramContactBaseViewHolder.secretImage.setOnClickListener(
        new CommentChatClickListener2(this, paramContact));
    }
  }

}
