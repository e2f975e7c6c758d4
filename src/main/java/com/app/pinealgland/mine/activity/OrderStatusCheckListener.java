/*
 * Switches the order list to another status filter when a status tab is checked, then reloads it
 * from scratch. Each known tab writes its code into the static orderStatus, empties both the
 * adapter and the shared orders list, shows the loading bar and calls reload, so the new request
 * sees the new code and no rows from the old filter remain.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.app.pinealgland.R;

class OrderStatusCheckListener implements RadioGroup.OnCheckedChangeListener {

    final MyOrderActivity activity;

    OrderStatusCheckListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Codes are 0 for order_all, 2 for order_unfinish, 3 for order_pinjia, 4 for order_finish
        // and 5 for order_tuikuan; e.g. checking order_finish loads with status 4. An id outside
        // these five changes nothing.
        if (checkedId == R.id.order_all) {
            MyOrderActivity.orderStatus = 0;
            MyOrderActivity.adapter.clear();
            MyOrderActivity.orders.clear();
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.reload();
        } else if (checkedId == R.id.order_unfinish) {
            // Each tab other than "all" also clears allTab's checked state itself before loading.
            activity.allTab.setChecked(false);
            MyOrderActivity.orderStatus = 2;
            MyOrderActivity.adapter.clear();
            MyOrderActivity.orders.clear();
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.reload();
        } else if (checkedId == R.id.order_pinjia) {
            activity.allTab.setChecked(false);
            MyOrderActivity.orderStatus =3;
            MyOrderActivity.adapter.clear();
            MyOrderActivity.orders.clear();
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.reload();
        } else if (checkedId == R.id.order_finish) {
            activity.allTab.setChecked(false);
            MyOrderActivity.orderStatus = 4;
            MyOrderActivity.adapter.clear();
            MyOrderActivity.orders.clear();
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.reload();
        } else if (checkedId == R.id.order_tuikuan) {
            activity.allTab.setChecked(false);
            MyOrderActivity.orderStatus = 5;
            MyOrderActivity.adapter.clear();
            MyOrderActivity.orders.clear();
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.reload();
        }
    }
}
