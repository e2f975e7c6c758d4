/*
 * Click listener that calls praiseLive on the watch activity once per tap.
 */
package com.app.pinealgland.activity;

import android.view.View;

class ToggleActionClickListener implements View.OnClickListener {
    final ZhiboWatchActivity activity;

    ToggleActionClickListener(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.praiseLive();
    }
}
