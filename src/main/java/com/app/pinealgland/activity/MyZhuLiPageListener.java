/*
 * Moves MyZhuLiActivity's cursor image under the tabs as the pager scrolls and checks the tab that
 * matches the selected page.
 */
package com.app.pinealgland.activity;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.app.pinealgland.utils.DensityUtils;

class MyZhuLiPageListener implements ViewPager.OnPageChangeListener {
    final MyZhuLiActivity activity;

    MyZhuLiPageListener(MyZhuLiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.cursorImage.getLayoutParams();
        // Each tab gets an equal share of the screen width. For example, a 1080-pixel screen with
        // tabCount 2 gives widthSec 540.
        int widthSec = DensityUtils.getScreenWidth(activity) / activity.tabCount;
        int marginLeftPix = widthSec - activity.cursorOffset;
        // Half of the free space beside the cursor centres it within its tab. With widthSec 540
        // and cursorOffset 100 this gives 220.
        int marginLeftAll = marginLeftPix / 2;
        // arg2 is the scroll offset in pixels, divided by tabCount so a full page swipe moves the
        // cursor one tab width. With arg0 0 and arg2 540 the margin is 270 + 0 + 220 = 490, and
        // integer division drops any remainder.
        lp.leftMargin = arg2 / activity.tabCount + widthSec * arg0 + marginLeftAll;

        activity.cursorImage.setLayoutParams(lp);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageSelected(int index) {
        // Only pages 0 and 1 have tabs; any other index leaves the tabs unchanged.
        switch (index) {
            case 0:
                activity.firstTab.setChecked(true);
                break;
            case 1:
                activity.secondTab.setChecked(true);
                break;
        }
    }
}
