/*
 * Reacts only when a finger starts dragging the list. It hides the fragment's listenerLayout, and
 * unless hasMore is already set it plays a FadeIn whose FadeAnimatorListener then drops the layout
 * back in. Fling, idle and onScroll do nothing.
 */
package com.app.pinealgland.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class ScrollFadeListener implements AbsListView.OnScrollListener{
    final NewPageFragment fragment;

    ScrollFadeListener(NewPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {}

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
        switch (arg1) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 惯性滑动
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 空闲
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: //当用户续点滑动，手指没有离开屏幕的时候
                // The layout is hidden on every touch scroll. Once hasMore is true no animation
                // starts, so it stays hidden.
                fragment.listenerLayout.setVisibility(View.GONE);
                if(!fragment.hasMore){
                    // With a 1 ms duration the fade is over almost at once, so the one-second
                    // DropOut in onAnimationEnd follows straight away.
                    YoYo.with(Techniques.FadeIn).duration(1).withListener(new FadeAnimatorListener(this)).playOn(
                            fragment.listenerLayout);
                }
                break;
            default:
                break;
        }
    }
}
