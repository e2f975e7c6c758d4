/*
 * Opens a chat with the other user of one order row, using the adapter's context and the uid from
 * the order's user info, with "chat" as the mode.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.logic.ActivityIntentHelper;

class OrderChatClickListener implements View.OnClickListener {

    final MyOrderActivity.OrderAdapter adapter;
    final OrderEntity order;

    OrderChatClickListener(MyOrderActivity.OrderAdapter adapter, OrderEntity order) {
        this.adapter = adapter;
        this.order = order;
    }


    @Override
    public void onClick(View v) {
        ActivityIntentHelper.toChatActivity(adapter.getContext(), order.getUserInfo().getUid(), "chat");
    }
}
