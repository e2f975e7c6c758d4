/*
 * Closes the recharge-success screen when its view is clicked.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class RechargeSucFinishListener implements View.OnClickListener {
    final RechargeSucActivity activity;

    RechargeSucFinishListener(RechargeSucActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
