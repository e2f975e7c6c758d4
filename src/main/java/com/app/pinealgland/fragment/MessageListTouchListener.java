/*
 * Hands every touch on the message list to the presenter's touchLvContent before the list itself
 * processes the event.
 */
package com.app.pinealgland.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the message list closes the panels and the keyboard; the list still scrolls.
 */
class MessageListTouchListener implements View.OnTouchListener {
    final NewMessageFragment fragment;

    MessageListTouchListener(NewMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.presenter.touchLvContent();
        // Returning false leaves the event unconsumed, so the ListView still receives it and
        // scrolls. Returning true would stop the list from scrolling.
        return false;
    }
}
