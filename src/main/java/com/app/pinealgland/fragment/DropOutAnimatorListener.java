/*
 * Chains two animations on HotFragment's listenerLayout. When the first one starts, it sets
 * autoRefresh so that HotScrollListener does not start the pair again. When the first one ends, it
 * plays a one-second DropOut on the same layout.
 */
package com.app.pinealgland.fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

class DropOutAnimatorListener implements Animator.AnimatorListener {
    final HotScrollListener outer;
    DropOutAnimatorListener(HotScrollListener hotScrollListener) {
        this.outer = hotScrollListener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Nothing in this listener clears autoRefresh again.
        outer.fragment.autoRefresh = true;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        YoYo.with(Techniques.DropOut)
                .duration(1000)
                .playOn(outer.fragment.listenerLayout);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }
}
