/*
 * Consumes every touch on the view it is attached to.
 */
package com.app.pinealgland.mine.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows touches on the background of the select-all bar, so they do not reach the list below.
 */
class GainMyGiftTouchBlocker implements View.OnTouchListener {
    final GainMyGiftActivity activity;

    GainMyGiftTouchBlocker(GainMyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks the event as handled, so the view's own touch handling and click
        // listener do not run for it.
        return true;
    }
}
