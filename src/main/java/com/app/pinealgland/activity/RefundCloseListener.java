/*
 * Closes the refund screen on click by finishing the activity, with no other state change.
 */
package com.app.pinealgland.activity;

import android.view.View;

class RefundCloseListener implements View.OnClickListener {
    RefundCloseListener(RefundActivity activity) {
        this.activity = activity;
    }

    final RefundActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
