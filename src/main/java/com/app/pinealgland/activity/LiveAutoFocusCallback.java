/*
 * Camera autofocus callback that clears the activity's isPaused flag once focusing completes,
 * whether or not focus succeeded.
 */
package com.app.pinealgland.activity;

import android.hardware.Camera;

class LiveAutoFocusCallback implements Camera.AutoFocusCallback {
    final ZhiboLiveActivity activity;

    LiveAutoFocusCallback(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        activity.isPaused = false;
    }
}
