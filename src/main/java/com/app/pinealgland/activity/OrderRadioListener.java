/*
 * Maps each order-status radio button to a filter code and then reloads the list. The codes are
 * "0" for all, "4" for finish, "2" for wait and "3" for start.
 */
package com.app.pinealgland.activity;

import android.widget.RadioGroup;

import com.app.pinealgland.R;

class OrderRadioListener implements RadioGroup.OnCheckedChangeListener {
    OrderRadioListener(PopularOrderListActivity activity) {
        this.activity = activity;
    }

    final PopularOrderListActivity activity;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.order_all:
                this.activity.presenter.setStatusFilter("0");
                break;
            case R.id.order_finish:
                this.activity.presenter.setStatusFilter("4");
                break;
            case R.id.order_wait:
                this.activity.presenter.setStatusFilter("2");
                break;
            case R.id.order_start:
                this.activity.presenter.setStatusFilter("3");
                break;
            default:
                // Any other id keeps the previous filter but still clears and reloads.
                break;
        }
        // Clearing first keeps rows from the old filter out of the reloaded list.
        this.activity.adapter.clear();
        this.activity.loadData();
    }
}
