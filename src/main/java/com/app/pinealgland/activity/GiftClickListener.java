/*
 * Click handler on a person row that opens GiftActivity for that listener. It uses the intent
 * GiftActivity builds from the listener's uid.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.ListenerEntity;
import com.app.pinealgland.ui.mine.view.GiftActivity;

class GiftClickListener implements View.OnClickListener{
    final SearchPersonResultActivity.PersonListAdapter holder;
    final ListenerEntity listener;

    GiftClickListener(SearchPersonResultActivity.PersonListAdapter holder, ListenerEntity listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        holder.activity.startActivity(GiftActivity.createIntent(holder.activity, listener.getUid()));
    }
}
