/*
 * Hides the activity's shareButton when run, and keeps a reference to the activity until it has
 * run.
 */
package com.app.pinealgland.activity;

import android.view.View;

/**
 * Hides the portrait overlay button a while after it was shown.
 */
class ActivityHideControlsTask implements Runnable {
    final SpecialDetailsActivity activity;

    ActivityHideControlsTask(SpecialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.shareButton.setVisibility(View.GONE);
    }
}
