/*
 * Animation that drives the layout's progress backwards by passing 1 minus the interpolated time,
 * so progress runs from 1 down to 0.
 */
package com.app.pinealgland.ui.base.widgets.pull;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ReverseProgressAnimation extends Animation
{

    final SuperSwipeRefreshLayout layout;

    ReverseProgressAnimation(SuperSwipeRefreshLayout superswiperefreshlayout)
    {
        super();
        layout = superswiperefreshlayout;
    }

    @Override
    public void applyTransformation(float f, Transformation transformation)
    {
        // Example: at time 0.25 the layout receives 0.75.
        float f1 = 1.0F - f;
        layout.setAnimationProgress(f1);
    }
}
