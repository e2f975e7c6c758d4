/*
 * Animation that moves the header container from the layout's from position toward the spinner's
 * final offset, shifting it on each frame by the gap between the interpolated top and the current
 * top.
 */
package com.app.pinealgland.ui.base.widgets.pull;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ScrollToTargetAnimation extends Animation
{

	final SuperSwipeRefreshLayout layout;

	ScrollToTargetAnimation(SuperSwipeRefreshLayout superswiperefreshlayout)
	{
		super();
		layout = superswiperefreshlayout;
	}

	@Override
	public void applyTransformation(float f, Transformation transformation)
	{
		SuperSwipeRefreshLayout superswiperefreshlayout = layout;
		int i;
		// Without a custom start, the target is the final offset minus the absolute original top;
		// with one, the final offset is used unchanged.
		if (!layout.usingCustomStart)
			i = (int)(layout.spinnerFinalOffset - (float)Math.abs(layout.originalOffsetTop));
		else
			i = (int)layout.spinnerFinalOffset;
		// interpolate from the start position towards the target and move by the difference to the current top
		int j = layout.from + (int)((float)(i - layout.from) * f);
		int k = layout.headViewContainer.getTop();
		// Example: from 0, a target of 100 and time 0.3 give 30; with the current top at 20 the
		// container moves by 10.
		int l = j - k;
		superswiperefreshlayout.setTargetOffsetTopAndBottom(l, false);
	}

	@Override
	public void setAnimationListener(android.view.animation.Animation.AnimationListener animationlistener)
	{
		super.setAnimationListener(animationlistener);
	}
}
