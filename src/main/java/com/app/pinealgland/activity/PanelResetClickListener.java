/*
 * Click listener that calls reportLive and then hides the bottom bar by setting bottomBarLayout to
 * GONE.
 */
package com.app.pinealgland.activity;

import android.view.View;

class PanelResetClickListener implements View.OnClickListener {
    final ZhiboWatchActivity activity;

    PanelResetClickListener(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportLive();
        activity.bottomBarLayout.setVisibility(View.GONE);
    }
}
