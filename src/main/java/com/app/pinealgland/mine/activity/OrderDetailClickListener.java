/*
 * Opens the order detail screen for one order row.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.entity.OrderEntity;

class OrderDetailClickListener implements View.OnClickListener {

    final MyOrderActivity.OrderAdapter adapter;
    final OrderEntity order;

    OrderDetailClickListener(MyOrderActivity.OrderAdapter adapter, OrderEntity order) {
        this.adapter = adapter;
        this.order = order;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.getContext(), OrderDetailActivity.class);
        intent.putExtra("orderId", order.getId());
        // The "type" extra is the static orderRole read at click time, not when the listener was
        // built, so switching the role tab changes what a later click sends.
        intent.putExtra("type", MyOrderActivity.orderRole);
        adapter.getContext().startActivity(intent);
    }
}
