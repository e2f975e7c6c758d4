/*
 * Hides the reward panel by starting slideOutAnim on rewardLayout and setting it GONE within the
 * same click.
 */
package com.app.pinealgland.activity;

import android.view.View;

class HideFloatClickListener implements View.OnClickListener {
    final ZhiboWatchActivity activity;

    HideFloatClickListener(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rewardLayout.startAnimation(activity.slideOutAnim);
        activity.rewardLayout.setVisibility(View.GONE);
    }
}
