/*
 * Animation listener that, when an animation ends, starts the layout's scale-down animation with
 * no listener of its own, unless the layout is still refreshing; start and repeat events do
 * nothing.
 */
package com.app.pinealgland.ui.base.widgets.pull;

import android.view.animation.Animation;

class RefreshAnimationEndListener
	implements android.view.animation.Animation.AnimationListener
{

	final SuperSwipeRefreshLayout layout;

	RefreshAnimationEndListener(SuperSwipeRefreshLayout superswiperefreshlayout)
	{
		layout = superswiperefreshlayout;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// While refreshing is still true at the end, no scale-down starts.
		if (!layout.refreshing)
		{
			Animation.AnimationListener animationlistener = null;
			layout.startScaleDownAnimation(animationlistener);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}
}
