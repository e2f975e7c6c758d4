/*
 * Touch handler on the chat message list; on every touch event it hides the keyboard and the more,
 * emoji and button panels.
 */
package com.app.pinealgland.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the message list closes the keyboard and the more, emoji and button panels; the list
 * still scrolls.
 */
class ListTouchListener implements View.OnTouchListener {
    final ChatMessageFragment fragment;

    ListTouchListener(ChatMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideKeyboard();
        fragment.moreLayout.setVisibility(View.GONE);
        fragment.setEmojiLayoutVisibility(View.GONE);
        fragment.setBtnContainVisibility(View.GONE);
        // Returning false leaves the event unconsumed, so the list also still gets item taps.
        return false;
    }
}
