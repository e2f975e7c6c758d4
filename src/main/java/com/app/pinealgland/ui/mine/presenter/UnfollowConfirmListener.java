/*
 * Positive-button handler for the unfollow dialog. It looks up the item at the captured position
 * in the adapter's items and asks the activity's presenter to unfollow that user's uid at that
 * same position.
 */
package com.app.pinealgland.ui.mine.presenter;

import android.content.DialogInterface;

import com.app.pinealgland.data.entity.MessageMyFollow;

class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    final MyFollowPresenter.MyConcernViewHolder holder;
    final int position;

    UnfollowConfirmListener(MyFollowPresenter.MyConcernViewHolder myConcernViewHolder, int i) {
        holder = myConcernViewHolder;
        position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        holder.adapter.activity.getPresenter().unfollow(((MessageMyFollow.ListBean) holder.adapter.items.get(position)).getFuid(),
                position);
    }
}
