/*
 * Keeps the page-indicator dots in step with the emoji pager. When a page is selected, the dot at
 * that page's index turns black and every other dot turns dark gray. The scroll callbacks do
 * nothing.
 */
package com.app.pinealgland.view;

import android.support.v4.view.ViewPager;

import com.app.pinealgland.R;

class DotPageChangeListener implements ViewPager.OnPageChangeListener {
    final EmojiPackageView packageView;

    DotPageChangeListener(EmojiPackageView packageView) {
        this.packageView = packageView;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Child index i stands for page i, because EmojiPackageView adds exactly one dot per page,
        // in page order.
        for (int i = 0; i < packageView.dotLayout.getChildCount(); i++) {
            if (position == i) {
                packageView.dotLayout.getChildAt(i).setBackgroundResource(
                        R.drawable.viewpage_dot_black);
            } else {
                packageView.dotLayout.getChildAt(i).setBackgroundResource(
                        R.drawable.viewpage_dot_dark_gray);
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
