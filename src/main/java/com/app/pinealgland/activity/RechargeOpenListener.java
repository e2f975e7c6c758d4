/*
 * Click handler on the gift screen that opens RechargeActivity with a plain intent, without extras
 * or a request for a result.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.mine.activity.RechargeActivity;

class RechargeOpenListener implements View.OnClickListener {
    final GiftActivity activity;

    RechargeOpenListener(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RechargeActivity.class));
    }
}
