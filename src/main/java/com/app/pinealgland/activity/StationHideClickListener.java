/*
 * Hides the mini player: it broadcasts the "close" action to any receiver registered for it, then
 * hides mediaPlayLayout.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

class StationHideClickListener implements View.OnClickListener {
    private final Pgae_Station_Activity activity;

    StationHideClickListener(Pgae_Station_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendBroadcast(new Intent("close"));
        activity.mediaPlayLayout.setVisibility(View.GONE);
    }
}
