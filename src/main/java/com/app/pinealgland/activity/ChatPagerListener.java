/*
 * Page-change listener that keeps the indicator dots in step with the pager by selecting the dot
 * of each newly selected page; scroll events are ignored.
 */
package com.app.pinealgland.activity;

import android.support.v4.view.ViewPager;

class ChatPagerListener implements ViewPager.OnPageChangeListener {
    final ChatActivity activity;

    ChatPagerListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        activity.selectDot(i);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
