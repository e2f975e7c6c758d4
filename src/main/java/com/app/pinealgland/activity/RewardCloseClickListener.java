/*
 * Close button handler; like the back handler, it only finishes RewardActivity and sets no result.
 */
package com.app.pinealgland.activity;

import android.view.View;

class RewardCloseClickListener implements View.OnClickListener {
    final RewardActivity activity;

    RewardCloseClickListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
