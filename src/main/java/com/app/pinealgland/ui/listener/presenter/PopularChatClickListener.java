/*
 * Click handler for an ADD-type row. When UserHelper.isVerified() is true it opens the buy-popular
 * screen, which takes no uid; otherwise it opens a chat with the row's uid in "chat" mode.
 */
package com.app.pinealgland.ui.listener.presenter;

import android.app.Activity;
import android.view.View;

import com.app.pinealgland.data.entity.MessageNewListener;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.logic.user.UserHelper;

class PopularChatClickListener implements View.OnClickListener {
    final NewListenerFragmentPresenter.NewListenerViewHolderADD holder;
    final Activity activity;
    final MessageNewListener.ListBean item;

    PopularChatClickListener(NewListenerFragmentPresenter.NewListenerViewHolderADD holder,Activity activity,MessageNewListener.ListBean item) {
        this.holder=holder;
        this.activity=activity;
        this.item=item;
    }

    @Override public void onClick(View v) {
        // The branch depends on the current user's state, not on the row, so every row of this
        // type acts alike for a verified user.
        if (UserHelper.isVerified()) {
            ActivityIntentHelper.toBuyPopularActivity(activity);
        } else {
            ActivityIntentHelper.toChatActivity(activity,item.getUid(),"chat");
        }
    }
}
