/*
 * Opens the show-order posting screen with the order's user name, amount, service duration and
 * time, then closes the order list.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.entity.OrderEntity;

class OrderReleaseClickListener implements View.OnClickListener {

    final OrderEntity order;
    final MyOrderActivity.OrderAdapter adapter;

    OrderReleaseClickListener(MyOrderActivity.OrderAdapter adapter, OrderEntity order) {
        this.adapter = adapter;
        this.order = order;
    }


    @Override
    public void onClick(View v) {

        Intent i = new Intent(adapter.activity, ReleaseShowOrder.class);
        i.putExtra("username", order.getUserInfo().getUsername());
        i.putExtra("money", order.getMoney());
        i.putExtra("serviceTime", order.getServiceDuration());
        i.putExtra("time", order.getTime());
        adapter.activity.startActivity(i);
        // The static role is reset to 1 before finishing, so the order list next opens on role 1
        // rather than the one last chosen.
        MyOrderActivity.orderRole = 1;
        adapter.activity.finish();
    }
}
