/*
 * Opens UserReplyActivity for the clicked listener's uid. It builds the same intent as
 * ReplyClickListener.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.ListenerEntity;
import com.app.pinealgland.mine.activity.UserReplyActivity;

class UserReplyClickListener implements View.OnClickListener {
    final SearchPersonResultActivity.PersonListAdapter holder;
    final ListenerEntity listener;

    UserReplyClickListener(SearchPersonResultActivity.PersonListAdapter holder, ListenerEntity listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        holder.activity.startActivity(UserReplyActivity.getstartIntent(holder.activity, listener.getUid()));
    }
}
