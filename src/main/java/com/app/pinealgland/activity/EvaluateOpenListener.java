/*
 * Click handler that opens EvaluateActivity for the current call's user and order id. Request code
 * 2 lets the phone evaluation screen pick out this result among others.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

class EvaluateOpenListener implements View.OnClickListener {
    final EvaluatePhoneActivity activity;

    EvaluateOpenListener(EvaluatePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, EvaluateActivity.class);
        intent.putExtra("user", activity.user);
        intent.putExtra("orderId", activity.order.getId());
        activity.startActivityForResult(intent, 2);
    }
}
