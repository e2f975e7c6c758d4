/*
 * Starts UserReplyActivity for the row's uid, using the Intent that
 * UserReplyActivity.getstartIntent builds from the stored activity.
 */
package com.app.pinealgland.ui.listener.presenter;

import android.app.Activity;
import android.view.View;

import com.app.pinealgland.data.entity.MessageNewListener;
import com.app.pinealgland.mine.activity.UserReplyActivity;

class ReplyClickListener implements View.OnClickListener {
    final NewListenerFragmentPresenter.NewListenerViewHolderNormal holder;
    final Activity activity;
    final MessageNewListener.ListBean item;

    ReplyClickListener(NewListenerFragmentPresenter.NewListenerViewHolderNormal holder,Activity activity,MessageNewListener.ListBean item) {
        this.holder=holder;
        this.activity=activity;
        this.item=item;
    }

    @Override public void onClick(View v) {
        // Same action as NormalReplyClickListener; the uid is read from the stored item at click
        // time.
        activity.startActivity(UserReplyActivity.getstartIntent(activity, item.getUid()));
    }
}
