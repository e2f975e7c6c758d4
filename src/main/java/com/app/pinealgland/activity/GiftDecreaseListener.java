/*
 * Click handler that lowers the gift count in the sum field by one, never going below one, then
 * resyncs chat state.
 */
package com.app.pinealgland.activity;

import android.text.TextUtils;
import android.view.View;

class GiftDecreaseListener implements View.OnClickListener {
    final GiftActivity activity;

    GiftDecreaseListener(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //礼物个数-1
        if (TextUtils.isEmpty(activity.sumEdit.getText().toString())) {
            activity.sumEdit.setText("1");
        }
        // An empty field was set to 1 just above, so it stays 1: 1 - 1 = 0, clamped back to 1.
        int i = Integer.valueOf(activity.sumEdit.getText().toString()) - 1;
        if (i < 1) {
            i = 1;
        }
        activity.sumEdit.setText("" + i);
        activity.syncChatState();

    }
}
