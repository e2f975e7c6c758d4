/*
 * Click handler that starts a payment through the presenter with a fixed recipient name and id
 * given as literals, plus the activity's sid.
 */
package com.app.pinealgland.activity;

import android.view.View;

class GiftRewardPayListener implements android.view.View.OnClickListener {
    final GiftRewardActivity activity;

    GiftRewardPayListener(GiftRewardActivity giftRewardActivity) {
        activity = giftRewardActivity;
    }

    public void onClick(View view) {
        activity.presenter.pay(activity, "\u5b98\u65b9\u52a9\u624b", "20000", activity.sid);
    }
}
