/*
 * Back button handler that closes RewardActivity by finishing it, without setting any result.
 */
package com.app.pinealgland.activity;

import android.view.View;

class RewardBackClickListener implements View.OnClickListener {
    final RewardActivity activity;

    RewardBackClickListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
