/*
 * Click listener that starts WithdrawActicity from MyBalanceActivity; it checks no balance itself
 * and passes no extras, so any limit rests on whether the button can be clicked.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the withdraw screen; the button is only enabled for a balance of at least 50.
 */
class MyBalanceWithdrawListener implements View.OnClickListener {
    final MyBalanceActivity activity;

    MyBalanceWithdrawListener(MyBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, WithdrawActicity.class));
    }
}
