/*
 * Shows the reward animation layout only while an animation runs: visible when it starts,
 * invisible when it ends.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.view.animation.Animation;

class LiveAnimationListener implements Animation.AnimationListener {
    final ZhiboLiveActivity activity;

    LiveAnimationListener(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.rewardAnimLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the layout's space reserved, so nearby views do not
        // shift after each reward.
        activity.rewardAnimLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
