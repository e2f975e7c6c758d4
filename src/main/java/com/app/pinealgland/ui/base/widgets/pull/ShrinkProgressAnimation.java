/*
 * Animation that on each frame scales progress from startingScale toward zero and moves the layout
 * toward its start by the same fraction.
 */
package com.app.pinealgland.ui.base.widgets.pull;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ShrinkProgressAnimation
	extends Animation
{

	final SuperSwipeRefreshLayout layout;

	ShrinkProgressAnimation(SuperSwipeRefreshLayout superswiperefreshlayout)
	{
		super();
		layout = superswiperefreshlayout;
	}

	@Override
	public void applyTransformation(float f, Transformation transformation)
	{
		float f1 = layout.startingScale;
		// Example: a startingScale of 0.8 at time 0.5 gives 0.8 - 0.4 = 0.4.
		float f2 = f1 + -layout.startingScale * f;
		layout.setAnimationProgress(f2);
		layout.moveToStart(f);
	}
}
