/*
 * Click handler that dismisses GiftActivity's tutorial guide overlay by calling cleanUp on it when
 * tapped.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GiftClearListener implements View.OnClickListener {
    final GiftActivity activity;

    GiftClearListener(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //清除教程
        activity.tourGuide.cleanUp();
    }
}
