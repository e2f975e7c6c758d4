/*
 * Click listener that hides the bottom bar by setting bottomBarLayout to GONE.
 * ShowPanelClickListener makes it visible again.
 */
package com.app.pinealgland.activity;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {
    final ZhiboWatchActivity activity;

    HidePanelClickListener(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottomBarLayout.setVisibility(View.GONE);
    }
}
