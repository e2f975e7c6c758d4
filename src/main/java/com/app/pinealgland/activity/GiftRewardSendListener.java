/*
 * Click handler that starts a payment through the presenter addressed to the activity's current
 * user, passing that user's name and uid and the activity's sid.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GiftRewardSendListener implements android.view.View.OnClickListener {
    final GiftRewardActivity activity;

    GiftRewardSendListener(GiftRewardActivity giftRewardActivity) {
        activity = giftRewardActivity;
    }

    public void onClick(View view) {
        activity.presenter.pay(activity, activity.user.getUsername(), activity.user.getUid(), activity.sid);
    }
}
