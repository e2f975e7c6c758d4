/*
 * Reacts only to a finger drag on HotFragment's list. It hides listenerLayout and, while
 * autoRefresh is false, plays a near-instant FadeIn whose listener then drops the layout back in.
 * The idle and fling states, and onScroll, do nothing.
 */
package com.app.pinealgland.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class HotScrollListener implements AbsListView.OnScrollListener {
    final HotFragment fragment;
    HotScrollListener(HotFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // The layout is hidden on every drag, even when the animation is skipped.
                fragment.listenerLayout.setVisibility(View.GONE);
                if (!fragment.autoRefresh) {
                    // The 1 ms FadeIn acts as a trigger: DropOutAnimatorListener sets autoRefresh
                    // when it starts, so later drags only hide the layout.
                    YoYo.with(Techniques.FadeIn).duration(1)
                            .withListener(new DropOutAnimatorListener(this)).playOn(fragment.listenerLayout);
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
