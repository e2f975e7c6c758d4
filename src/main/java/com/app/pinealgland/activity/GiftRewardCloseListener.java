/*
 * Click handler that closes the gift reward screen by finishing its activity, which returns the
 * user to the previous screen on the back stack.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GiftRewardCloseListener implements android.view.View.OnClickListener {
    final GiftRewardActivity activity;

    GiftRewardCloseListener(GiftRewardActivity giftRewardActivity) {
        activity = giftRewardActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
