/*
 * Closes the VIP listener upgrade screen on click; no result is set and the presenter is not
 * called.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class UpgradeVipCloseListener implements View.OnClickListener {
    final UpgradeVIPListenerActivity activity;

    UpgradeVipCloseListener(UpgradeVIPListenerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
