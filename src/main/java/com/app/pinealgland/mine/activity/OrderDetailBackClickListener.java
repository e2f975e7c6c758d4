/*
 * Click handler for the order-detail back control that just finishes OrderDetailActivity,
 * returning to the previous screen.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class OrderDetailBackClickListener implements android.view.View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailBackClickListener(OrderDetailActivity orderdetailactivity) {
        activity = orderdetailactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
