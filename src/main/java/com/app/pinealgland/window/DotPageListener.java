/*
 * Keeps the dot row of a GiftPlayTourWindow in step with its ViewPager by repainting every dot on
 * each page selection; scroll events are ignored.
 */
package com.app.pinealgland.window;

import android.support.v4.view.ViewPager;

import com.app.pinealgland.R;

class DotPageListener implements ViewPager.OnPageChangeListener {

    final GiftPlayTourWindow window;

    DotPageListener(GiftPlayTourWindow window) {
        this.window = window;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This relies on dotLayout holding pageCount dots in page order. With 3 pages and page 1
        // selected, dot 1 turns orange and dots 0 and 2 turn gray.
        for (int i = 0; i < window.pageCount; i++) {
            if (position == i) {
                window.dotLayout.getChildAt(i).setBackgroundResource(R.drawable.viewpage_dot_orange);
            } else {
                window.dotLayout.getChildAt(i).setBackgroundResource(R.drawable.viewpage_dot_gray);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
