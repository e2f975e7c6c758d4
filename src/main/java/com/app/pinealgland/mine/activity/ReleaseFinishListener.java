/*
 * Closes the show-order screen when its view is clicked.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class ReleaseFinishListener implements View.OnClickListener {
    final ReleaseShowOrder order;

    ReleaseFinishListener(ReleaseShowOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        order.finish();
    }
}
