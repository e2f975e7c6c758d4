/*
 * Posted with a delay by the touch and dismiss listeners. When run, it sets rewardButton to GONE
 * whatever its state and leaves shareButton alone.
 */
package com.app.pinealgland.activity;

import android.view.View;

/**
 * Hides the full-screen overlay button a while after it was shown.
 */
class HideControlsTask implements Runnable {
    final SpecialDetailsActivity activity;

    HideControlsTask(SpecialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.rewardButton.setVisibility(View.GONE);
    }
}
