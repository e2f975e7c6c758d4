/*
 * Closes the recording screen when any view other than voice_close is touched.
 */
package com.app.pinealgland.mine.activity;

import android.view.MotionEvent;
import android.view.View;

import com.app.pinealgland.R;

class OutsideTouchListener implements View.OnTouchListener {

    final RecordingActivity activity;

    OutsideTouchListener(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        if(arg0.getId() != R.id.voice_close){
            activity.finish();
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
