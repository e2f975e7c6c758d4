/*
 * Touch listener that returns false for every event, so the touch is not consumed and the view's
 * own handling proceeds as usual.
 */
package com.app.pinealgland.activity;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    final NewBuildGroupActivity activity;

    NoOpTouchListener(NewBuildGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
