/*
 * A touch listener that never handles anything.
 */
package com.app.pinealgland.mine.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Leaves every touch on the gift list to the list itself.
 */
class GainMyGiftTouchIgnoreListener implements View.OnTouchListener {
    final GainMyGiftActivity activity;

    GainMyGiftTouchIgnoreListener(GainMyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the view's own onTouchEvent run, so scrolling and item clicks work
        // as usual.
        return false;
    }
}
