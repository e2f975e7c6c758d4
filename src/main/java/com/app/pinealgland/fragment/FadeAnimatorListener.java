/*
 * Chains two animations on the fragment's listenerLayout. When the fade-in starts it sets hasMore,
 * which keeps ScrollFadeListener from starting another. When that fade-in ends it plays a
 * one-second DropOut on the same layout.
 */
package com.app.pinealgland.fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

class FadeAnimatorListener implements Animator.AnimatorListener {
  final ScrollFadeListener scrollListener;

  FadeAnimatorListener(ScrollFadeListener scrollListener) {
    this.scrollListener = scrollListener;
  }

  @Override public void onAnimationStart(Animator animator) {
    // hasMore is set at start rather than at end, so a new touch scroll while this runs does not
    // start a second chain.
    scrollListener.fragment.hasMore = true;
  }

  @Override public void onAnimationEnd(Animator animator) {

    // This runs once the fade finishes; cancel and repeat are left empty, so a cancelled fade
    // still reaches onAnimationEnd as Animator does.
    YoYo.with(Techniques.DropOut)
        .duration(1000)
        .playOn(scrollListener.fragment.listenerLayout);
  }

  @Override public void onAnimationCancel(Animator animator) {

  }

  @Override public void onAnimationRepeat(Animator animator) {

  }
}
