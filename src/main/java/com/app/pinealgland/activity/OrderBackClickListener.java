/*
 * Back-control handler for ShowOrderActivity. It calls the activity's initLifecycleHelper instead
 * of finishing the activity.
 */
package com.app.pinealgland.activity;

import android.view.View;

class OrderBackClickListener implements View.OnClickListener {
    final ShowOrderActivity activity;

    OrderBackClickListener(ShowOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.initLifecycleHelper();
    }
}
