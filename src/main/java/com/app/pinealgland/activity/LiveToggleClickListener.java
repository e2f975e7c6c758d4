/*
 * Switches between camera ids 1 and 0: from 1 it goes to 0, and from any other id it goes to 1.
 */
package com.app.pinealgland.activity;

import android.view.View;

class LiveToggleClickListener implements View.OnClickListener {
    final ZhiboLiveActivity activity;

    LiveToggleClickListener(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.cameraId == 1) {
            activity.switchCamera(0);
        } else {
            activity.switchCamera(1);
        }

    }
}
