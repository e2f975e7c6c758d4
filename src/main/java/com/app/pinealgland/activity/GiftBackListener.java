/*
 * Click handler that closes the gift screen by finishing its activity on each tap.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GiftBackListener implements View.OnClickListener {
    final GiftActivity activity;

    GiftBackListener(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
