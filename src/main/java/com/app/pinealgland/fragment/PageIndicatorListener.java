/*
 * Keeps the emoji page dots in step with the ViewPager by recoloring every dot each time a page is
 * selected. Scroll progress and scroll-state changes are ignored.
 */
package com.app.pinealgland.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.pinealgland.R;

/**
 * Marks the dot of the emoji page shown (the dot's id is its page index) black, the others gray.
 */
class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final ChatMessageFragment fragment;
    final ViewPager viewPager;

    PageIndicatorListener(ChatMessageFragment fragment, ViewPager viewPager) {
        this.fragment = fragment;
        this.viewPager = viewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is redrawn, not just the old and new ones, so no previous index has to be
        // kept. For example, selecting page 2 paints the dot with id 2 black and all the others
        // gray.
        for (int i = 0; i < fragment.dotLayout.getChildCount(); i++) {
            View dot = fragment.dotLayout.getChildAt(i);
            dot.setBackgroundResource(dot.getId() == position ? R.drawable.viewpage_dot_black : R.drawable.viewpage_dot_dark_gray);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
