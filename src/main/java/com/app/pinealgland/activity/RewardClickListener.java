/*
 * Click listener that calls rewardPresenter.showRewardPopupWindow, passing the activity and the
 * tapped view.
 */
package com.app.pinealgland.activity;

import android.view.View;

class RewardClickListener implements View.OnClickListener {
    final ZhiboWatchActivity activity;

    RewardClickListener(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rewardPresenter.showRewardPopupWindow(activity, v);
    }
}
