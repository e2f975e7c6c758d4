/*
 * Back button on the withdraw record screen; its only action is to close the activity.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class WithdrawRecordBackListener implements View.OnClickListener {
    final WithdrawRecordActivity activity;

    WithdrawRecordBackListener(WithdrawRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
