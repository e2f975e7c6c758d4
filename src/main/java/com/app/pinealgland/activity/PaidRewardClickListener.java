/*
 * Hands the anchor's name, the anchor's uid and the live id to rewardPresenter.paidReward, then
 * hides rewardLayout.
 */
package com.app.pinealgland.activity;

import android.view.View;

class PaidRewardClickListener implements View.OnClickListener {
    final ZhiboWatchActivity activity;

    PaidRewardClickListener(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rewardPresenter.paidReward(activity, activity.anchorName, activity.anchorUid, activity.liveId);
        activity.rewardLayout.setVisibility(View.GONE);
    }
}
