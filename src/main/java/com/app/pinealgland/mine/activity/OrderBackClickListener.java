/*
 * Leaves the order list after resetting its static role to 1 and status to 0, so the next opening
 * starts from those values.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class OrderBackClickListener implements View.OnClickListener {

    final MyOrderActivity activity;

    OrderBackClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyOrderActivity.orderRole = 1;
        MyOrderActivity.orderStatus = 0;
        activity.finish();
    }
}
