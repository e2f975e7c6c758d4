/*
 * Animation that passes its interpolated time straight to the owning layout's
 * setAnimationProgress, so each frame sets the progress to that fraction.
 */
package com.app.pinealgland.ui.base.widgets.pull;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ProgressAnimation extends Animation
{

    final SuperSwipeRefreshLayout layout;

    ProgressAnimation(SuperSwipeRefreshLayout superswiperefreshlayout)
    {
        super();
        layout = superswiperefreshlayout;
    }

    @Override
    public void applyTransformation(float f, Transformation transformation)
    {
        layout.setAnimationProgress(f);
    }
}
