/*
 * Back button on the withdraw-cash screen; clicking it only closes the activity.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class WithdrawcashBackListener implements View.OnClickListener {
    final WithdrawcashActivity activity;

    WithdrawcashBackListener(WithdrawcashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
