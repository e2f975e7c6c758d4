/*
 * Keeps a two-dot indicator in step with the chat pager by disabling the dot of the selected page
 * and enabling the other one.
 */
package com.app.pinealgland.activity;

import android.support.v4.view.ViewPager;

class ChatPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewChatActivity activity;

    ChatPageChangeListener(NewChatActivity newChatActivity) {
        this.activity = newChatActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Example: selecting page 0 leaves child 0 disabled and child 1 enabled. Only children 0
        // and 1 are ever touched.
        this.activity.headDotLayout.getChildAt(0).setEnabled(1 == position);
        this.activity.headDotLayout.getChildAt(1).setEnabled(position == 0);
    }
}
