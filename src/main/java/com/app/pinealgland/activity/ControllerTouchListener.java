/*
 * On each finger-down on the video, shows one overlay button chosen by the requested orientation,
 * then posts a matching hide task 5 seconds later on the activity's shared handler.
 */
package com.app.pinealgland.activity;

import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the video shows the overlay button of the current orientation again for 5 seconds.
 */
class ControllerTouchListener implements View.OnTouchListener {
    final SpecialDetailsActivity activity;

    ControllerTouchListener(SpecialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN counts, so moving or lifting the finger posts no further hide tasks.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Reads the requested orientation, which FullScreenReceiver sets, not the device's
            // current orientation.
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity.rewardButton.setVisibility(View.VISIBLE);
                activity.handler.postDelayed(new HideControlsTask(activity), 5000);
            } else {
                activity.shareButton.setVisibility(View.VISIBLE);
                activity.handler.postDelayed(new ActivityHideControlsTask(activity), 5000);
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
