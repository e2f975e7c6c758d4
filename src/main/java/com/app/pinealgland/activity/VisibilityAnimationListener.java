/*
 * Ties the visibility of rewardAnimLayout to an animation's run. The layout becomes visible when
 * the animation starts and INVISIBLE when it ends, so it is seen only while the animation plays.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener {
    final ZhiboWatchActivity activity;

    VisibilityAnimationListener(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        activity.rewardAnimLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // INVISIBLE rather than GONE keeps the layout's space, so neighbouring views do not shift.
        activity.rewardAnimLayout.setVisibility(View.INVISIBLE);
    }
}
