/*
 * Animation that forwards its interpolated time to the layout's moveToStart on each frame, so the
 * layout computes the position for that fraction.
 */
package com.app.pinealgland.ui.base.widgets.pull;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class RefreshProgressAnimation
	extends Animation
{

	final SuperSwipeRefreshLayout layout;

	RefreshProgressAnimation(SuperSwipeRefreshLayout superswiperefreshlayout)
	{
		super();
		layout = superswiperefreshlayout;
	}

	@Override
	public void applyTransformation(float f, Transformation transformation)
	{
		layout.moveToStart(f);
	}
}
