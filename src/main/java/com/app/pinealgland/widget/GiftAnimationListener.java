/*
 * Ties the visibility of a RewardAminView's contentLayout to an animation: the layout becomes
 * visible when the animation starts and invisible, still keeping its layout space, when it ends;
 * repeats change nothing.
 */
package com.app.pinealgland.widget;

import android.view.View;
import android.view.animation.Animation;

class GiftAnimationListener implements Animation.AnimationListener {

    final RewardAminView owner;

    GiftAnimationListener(RewardAminView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.contentLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
