/*
 * Closes the voice search screen when a touch lands on any view other than the content panel.
 */
package com.app.pinealgland.activity;

import android.view.MotionEvent;
import android.view.View;

import com.app.pinealgland.R;

class OutsideTouchListener implements View.OnTouchListener {
    final SearchPersonVoiceActivity activity;

    OutsideTouchListener(SearchPersonVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() != R.id.rl_content) {
            activity.finish();
        }
        // Returning false leaves the touch unconsumed, so the touched view still handles the event
        // normally.
        return false;
    }
}
