/*
 * Close button for the station screen; it only finishes the activity.
 */
package com.app.pinealgland.activity;

import android.view.View;

class StationCloseClickListener implements View.OnClickListener {
    private final Pgae_Station_Activity activity;

    StationCloseClickListener(Pgae_Station_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
