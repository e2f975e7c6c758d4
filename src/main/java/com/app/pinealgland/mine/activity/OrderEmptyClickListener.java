/*
 * Holds an order adapter but reacts to clicks with no action at all.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class OrderEmptyClickListener implements View.OnClickListener {

    final MyOrderActivity.OrderAdapter adapter;

    OrderEmptyClickListener(MyOrderActivity.OrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
