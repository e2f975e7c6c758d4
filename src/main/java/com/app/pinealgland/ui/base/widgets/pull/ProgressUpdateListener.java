/*
 * ValueAnimator listener that copies each animated integer into the layout's pushDistance and then
 * repositions the footer, so the footer follows the animator frame by frame.
 */
package com.app.pinealgland.ui.base.widgets.pull;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener
{

    final SuperSwipeRefreshLayout layout;

    ProgressUpdateListener(SuperSwipeRefreshLayout superswiperefreshlayout)
    {
        super();
        layout = superswiperefreshlayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator)
    {
        SuperSwipeRefreshLayout superswiperefreshlayout = layout;
        // The animator must produce Integer values, or this cast throws ClassCastException.
        superswiperefreshlayout.pushDistance = (Integer) valueanimator.getAnimatedValue();
        layout.updateFooterViewPosition();
    }
}
