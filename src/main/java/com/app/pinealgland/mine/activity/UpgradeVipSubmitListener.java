/*
 * Submit handler that hands the upgrade request to the screen's presenter; this class performs no
 * checks of its own.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class UpgradeVipSubmitListener implements View.OnClickListener {
    final UpgradeVIPListenerActivity activity;

    UpgradeVipSubmitListener(UpgradeVIPListenerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.presenter.postUpgradeListener();
    }
}
