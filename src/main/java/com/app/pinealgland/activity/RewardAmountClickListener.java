/*
 * Click handler that starts a payment from RewardActivity with a fixed pair of arguments,
 * independent of any list selection.
 */
package com.app.pinealgland.activity;

import android.view.View;

class RewardAmountClickListener implements View.OnClickListener {
    final RewardActivity activity;

    RewardAmountClickListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startPayment("蓝鲸", "20000");
    }
}
