/*
 * Drives the chat screen's two-tab header from the pager. Scrolling moves the cursor by the pixel
 * offset, and selecting a page swaps the phone and message icons between their up and down images.
 */
package com.app.pinealgland.activity;

import android.support.v4.view.ViewPager;

import com.app.pinealgland.R;

class ChatPageSelectListener implements ViewPager.OnPageChangeListener {
    final NewChatActivity activity;

    ChatPageSelectListener(NewChatActivity newChatActivity) {
        this.activity = newChatActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.activity.updateCursor(position, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            this.activity.phoneIcon.setImageResource(R.drawable.chat_phone_up);
            this.activity.messageIcon.setImageResource(R.drawable.chat_message_down);
        } else if (position == 1) {
            this.activity.phoneIcon.setImageResource(R.drawable.chat_phone_down);
            this.activity.messageIcon.setImageResource(R.drawable.chat_message_up);
            // Only page 1 calls these two setters with 8. Selecting page 0 does not call them
            // again, so whatever they change is not reverted here.
            this.activity.setHeadVisibility(8);
            this.activity.setServiceInfoVisibility(8);
        }
    }
}
