/*
 * Runs when the footer animator finishes: a positive target offset with a load-more listener set
 * enters the loading-more state and fires onLoadMore; any other case resets the target layout and
 * clears loading-more.
 */
package com.app.pinealgland.ui.base.widgets.pull;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RefreshEndAnimatorListener extends AnimatorListenerAdapter
{

    final SuperSwipeRefreshLayout layout;
    final int targetOffset;

    RefreshEndAnimatorListener(SuperSwipeRefreshLayout superswiperefreshlayout, int i)
    {
        super();
        layout = superswiperefreshlayout;
        targetOffset = i;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        // Example: a target of 0 takes the reset branch even when a listener is set, and so does a
        // positive target with no listener.
        if(targetOffset > 0 && layout.loadMoreListener != null)
        {
            layout.loadingMore = true;
            layout.loadMoreListener.onLoadMore();
        } else
        {
            layout.resetTargetLayout();
            layout.loadingMore = false;
        }
    }
}
