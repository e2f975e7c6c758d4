/*
 * Click handler that opens OrderDetailActivity for the current call's order, passing the order id
 * and the other user's type as extras, and expects no result back.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.mine.activity.OrderDetailActivity;

class OrderDetailOpenListener implements View.OnClickListener {
    final EvaluatePhoneActivity activity;

    OrderDetailOpenListener(EvaluatePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, OrderDetailActivity.class);
        intent.putExtra("orderId", activity.order.getId());
        intent.putExtra("type", activity.user.getType());
        activity.startActivity(intent);
    }
}
