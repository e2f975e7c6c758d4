/*
 * Pager listener that keeps the tab cursor and the radio tabs in step with ExpandListActivity's
 * ViewPager. While scrolling it moves the cursor image by its left margin; when a page settles it
 * checks the matching tab.
 */
package com.app.pinealgland.activity;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.app.pinealgland.utils.DensityUtils;

class ExpandPageChangeListener implements ViewPager.OnPageChangeListener {
    final ExpandListActivity activity;

    ExpandPageChangeListener(ExpandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int pageOffset = positionOffsetPixels / activity.tabCount;
        int one = DensityUtils.getScreenWidth(activity) / activity.tabCount;
        //游标跟随页面滑动
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.cursorImage.getLayoutParams();
        // Each tab is a screen-width share; the cursor is centred in its tab and shifted by the
        // scrolled pixels per tab. Example: width 1080, two tabs, cursorOffset 100, position 0
        // scrolled 540 px gives 270 + 0 + 220 = 490.
        lp.leftMargin = pageOffset + (one * position) + ((one - activity.cursorOffset) / 2);
        activity.cursorImage.setLayoutParams(lp);
    }

    @Override
    public void onPageSelected(int position) {
        //滑动到指定页面之后进行状态的更新
        switch (position) {
            case 0:
                activity.tab1.setChecked(true);
                break;
            case 1:
                activity.tab2.setChecked(true);
                break;
            // Pages past the first two leave the tabs unchanged.
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //页面滑动状态的改变
    }
}
