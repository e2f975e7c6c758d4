/*
 * Logs press and release on a withdraw-cash view. Returning false leaves the touch unconsumed, so
 * the view's normal handling still runs.
 */
package com.app.pinealgland.mine.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class WithdrawcashTouchListener implements View.OnTouchListener {
    final WithdrawcashActivity activity;

    WithdrawcashTouchListener(WithdrawcashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP and action 0 is ACTION_DOWN.
        if (event.getAction() == 1) {
            Log.e("抬起", "抬起");
        } else if (event.getAction() == 0) {
            Log.e("按下", "按下");
        }

        return false;
    }
}
