/*
 * Shows the bottom bar. The agreement, hide, report and share-panel listeners each set it back to
 * GONE.
 */
package com.app.pinealgland.activity;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {
    final ZhiboWatchActivity activity;

    ShowPanelClickListener(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottomBarLayout.setVisibility(View.VISIBLE);
    }
}
