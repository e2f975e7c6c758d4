/*
 * Closing the gift window posts a HideControlsTask to the activity's handler, which later hides
 * rewardButton.
 */
package com.app.pinealgland.activity;

import android.widget.PopupWindow;

/**
 * When the gift window closes, the overlay button it was opened from hides again after 5 seconds.
 */
class ControllerDismissListener implements PopupWindow.OnDismissListener {
    final SpecialDetailsActivity activity;

    ControllerDismissListener(SpecialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Delay in milliseconds. Tasks posted earlier are not removed here, so any one of them may
        // hide the button first.
        activity.handler.postDelayed(new HideControlsTask(activity), 5000);
    }
}
