/*
 * Opens GiftActivity for the row's user when clicked, building the Intent with
 * GiftActivity.createIntent from the stored activity and the item's uid.
 */
package com.app.pinealgland.ui.listener.presenter;

import android.app.Activity;
import android.view.View;

import com.app.pinealgland.data.entity.MessageNewListener;
import com.app.pinealgland.ui.mine.view.GiftActivity;

class GiftClickListener implements View.OnClickListener {
    final NewListenerFragmentPresenter.NewListenerViewHolderNormal holder;
    final Activity activity;
    final MessageNewListener.ListBean item;

    GiftClickListener(NewListenerFragmentPresenter.NewListenerViewHolderNormal holder,Activity activity,MessageNewListener.ListBean item) {
        this.holder=holder;
        this.activity=activity;
        this.item=item;
    }

    @Override public void onClick(View v) {
        // The uid is read from item at click time, not at construction, so later changes to item
        // show up here.
        activity.startActivity(GiftActivity.createIntent(activity, item.getUid()));
    }
}
