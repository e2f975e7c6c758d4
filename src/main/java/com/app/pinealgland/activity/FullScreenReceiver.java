/*
 * Each broadcast it receives flips the requested orientation between landscape and portrait. It
 * keeps the activity's fullScreen flag in step with that choice.
 */
package com.app.pinealgland.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * The player's full-screen button: turns the screen to landscape, or back to portrait.
 */
class FullScreenReceiver extends BroadcastReceiver {
    final SpecialDetailsActivity activity;

    FullScreenReceiver(SpecialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any request other than landscape, including unspecified, counts as not full screen, so
        // the first broadcast always goes to landscape.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.fullScreen = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.fullScreen = false;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
