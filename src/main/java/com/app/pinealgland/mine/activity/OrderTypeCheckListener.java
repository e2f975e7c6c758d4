/*
 * Switches the order list between role 1 (textView1) and role 2 (textView2) by setting the static
 * orderRole and the group's left or right background, then clears the adapter and shared orders
 * list, shows the loading bar and reloads. Any other id changes nothing.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.app.pinealgland.R;

class OrderTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    final MyOrderActivity activity;

    OrderTypeCheckListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.textView1) {
            activity.roleGroup.setBackgroundResource(R.drawable.order_left);
            MyOrderActivity.orderRole = 1;
            MyOrderActivity.adapter.clear();
            MyOrderActivity.orders.clear();
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.reload();
        } else if (checkedId == R.id.textView2) {
            activity.roleGroup.setBackgroundResource(R.drawable.order_right);
            MyOrderActivity.orderRole = 2;
            MyOrderActivity.orders.clear();
            MyOrderActivity.adapter.clear();
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.reload();
        }
    }
}
