/*
 * Opens the NewZoneActivity page of the other user of one order row, passing that user's uid and
 * starting it from the adapter's context.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.entity.OrderEntity;

class OrderZoneClickListener implements View.OnClickListener {

    final OrderEntity order;
    final MyOrderActivity.OrderAdapter adapter;

    OrderZoneClickListener(MyOrderActivity.OrderAdapter adapter, OrderEntity order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.getContext(), NewZoneActivity.class);
        intent.putExtra("uid", order.getUserInfo().getUid());
        adapter.getContext().startActivity(intent);
    }
}
