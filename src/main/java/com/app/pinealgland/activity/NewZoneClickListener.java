/*
 * Opens the clicked listener's zone page through NewZoneActivity.createIntent. It does this only
 * while the current account has a uid.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.ListenerEntity;
import com.app.pinealgland.mine.activity.NewZoneActivity;

class NewZoneClickListener implements View.OnClickListener {
    final SearchPersonResultActivity.PersonListAdapter holder;
    final ListenerEntity listener;

    NewZoneClickListener(SearchPersonResultActivity.PersonListAdapter holder, ListenerEntity listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // If the account uid is null, the click does nothing and gives no feedback.
        if (Account.getInstance().getUid() != null) {
            holder.activity.startActivity(NewZoneActivity.createIntent(holder.activity, listener.getUid()));
        }
    }
}
