/*
 * Tracks comment-list scrolling and posts "close_layout" or "open_layout" events on the default
 * EventBus, depending on whether the list is at its top.
 */
package com.app.pinealgland.fragment;

import android.widget.AbsListView;

import org.greenrobot.eventbus.EventBus;

class CommentScrollListener implements AbsListView.OnScrollListener {
    final SpecialCommentFragment fragment;

    CommentScrollListener(SpecialCommentFragment specialCommentFragment) {
        this.fragment = specialCommentFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // State 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL, meaning the finger is on the screen.
        // Any other state clears the flag.
        if (i == 1) {
            this.fragment.isKeyboardVisible = true;
        } else {
            this.fragment.isKeyboardVisible = false;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // Nothing is posted while inputActive is true; KeyboardLayoutListener sets that flag when
        // the keyboard appears.
        if (!this.fragment.inputActive) {
            // A first visible item past 0 closes the layout only when no touch scroll is active.
            // Reaching item 0 always reopens it.
            if (i != 0 && !this.fragment.isKeyboardVisible) {
                EventBus.getDefault().post("close_layout");
            } else if (i == 0) {
                EventBus.getDefault().post("open_layout");
            }
        }
    }
}
