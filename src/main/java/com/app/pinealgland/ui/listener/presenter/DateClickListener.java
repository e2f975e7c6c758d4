/*
 * Click handler for an ADD-type row. It sends the user to the popular-date screen when
 * UserHelper.isCurrentUserId is true for the row's uid, and otherwise opens a chat with that uid.
 */
package com.app.pinealgland.ui.listener.presenter;

import android.app.Activity;
import android.view.View;

import com.app.pinealgland.data.entity.MessageNewListener;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.logic.user.UserHelper;

class DateClickListener implements View.OnClickListener {
    final NewListenerFragmentPresenter.NewListenerViewHolderADD holder;
    final MessageNewListener.ListBean item;
    final Activity activity;

    DateClickListener(NewListenerFragmentPresenter.NewListenerViewHolderADD holder,MessageNewListener.ListBean item,Activity activity) {
        this.holder=holder;
        this.item=item;
        this.activity=activity;
    }

    @Override public void onClick(View v) {
        // The uid is read from item on each click, so the branch follows the row's data at click
        // time.
        if(UserHelper.isCurrentUserId(item.getUid())) {
            ActivityIntentHelper.toPopularDateActivity(activity,item.getUid());
        } else {
            // "chat" is the same mode string that OpenChatClickListener and
            // PopularChatClickListener pass to toChatActivity.
            ActivityIntentHelper.toChatActivity(activity,item.getUid(),"chat");
        }
    }
}
