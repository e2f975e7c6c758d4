/*
 * Shares the order shown in ShowOrderActivity, then syncs the activity's chat state.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.utils.ShareHelper;

class OrderShareClickListener implements View.OnClickListener {
    final ShowOrderActivity activity;

    OrderShareClickListener(ShowOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Sends the activity's orderId together with the signed-in account's uid.
        ShareHelper.getInstance().shareOrder(activity, activity.orderId, Account.getInstance().getUid());
        activity.syncChatState();
    }
}
