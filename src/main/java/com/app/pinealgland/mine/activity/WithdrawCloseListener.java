/*
 * Click handler that closes the withdraw screen by finishing WithdrawActicity.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class WithdrawCloseListener implements View.OnClickListener {
    final WithdrawActicity activity;

    WithdrawCloseListener(WithdrawActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
