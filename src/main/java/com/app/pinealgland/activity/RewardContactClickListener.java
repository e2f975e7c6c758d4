/*
 * Click handler that starts a payment from RewardActivity with the username and uid of the
 * activity's user field, read at click time.
 */
package com.app.pinealgland.activity;

import android.view.View;

class RewardContactClickListener implements View.OnClickListener {
    final RewardActivity activity;

    RewardContactClickListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startPayment(activity.user.getUsername(), activity.user.getUid());
    }
}
