/*
 * Click listener that starts RechargeActivity from MyBalanceActivity with an Intent carrying no
 * extras, so no balance or amount is passed along.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the recharge screen.
 */
class MyBalanceRechargeListener implements View.OnClickListener {
    final MyBalanceActivity activity;

    MyBalanceRechargeListener(MyBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, RechargeActivity.class));
    }
}
