/*
 * On click, only asks the refund activity to create its loading dialog.
 */
package com.app.pinealgland.activity;

import android.view.View;

class RefundClickListener implements View.OnClickListener {
    RefundClickListener(RefundActivity activity) {
        this.activity = activity;
    }

    final RefundActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.createLoadingDialog();
    }
}
