/*
 * Handles the refund button of one order row, which leads to one of three actions depending on the
 * order's flags.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.RefundActivity;
import com.app.pinealgland.entity.OrderEntity;

class OrderRefundClickListener implements View.OnClickListener {

    final OrderEntity order;
    final MyOrderActivity.OrderAdapter adapter;
    final int position;

    OrderRefundClickListener(MyOrderActivity.OrderAdapter adapter, OrderEntity order, int position) {
        this.adapter = adapter;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // An order with cancelRefun "1" has its refund cancelled through the activity, with the
        // row position passed along for the reply.
        if ("1".equals(order.getCancelRefun())) {
            adapter.activity.cancelRefund(order.getId(), position);
        } else {
            Intent i;
            // Otherwise transOrder "1" opens RefundActivity with type "move", and any other value
            // opens PayBackActivity with type "1" and a title; both carry orderId and isTaste.
            if ("1".equals(order.getTransOrder())) {
                i = new Intent(adapter.activity,
                        RefundActivity.class);
                i.putExtra("orderId", order.getId());
                i.putExtra("isTaste", order.getIsTaste());
                i.putExtra("type", "move");
            } else {
                i = new Intent(adapter.activity,
                        PayBackActivity.class);
                i.putExtra("type", "1");
                i.putExtra("orderId", order.getId());
                i.putExtra("title", "申请退款");
                i.putExtra("isTaste", order.getIsTaste());
            }
            adapter.activity.startActivity(i);
        }
    }
}
