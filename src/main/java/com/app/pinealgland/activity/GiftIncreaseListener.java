/*
 * Click handler that raises the gift count in the sum field by one and then resyncs GiftActivity's
 * chat state.
 */
package com.app.pinealgland.activity;

import android.text.TextUtils;
import android.view.View;

class GiftIncreaseListener implements View.OnClickListener {
    final GiftActivity activity;

    GiftIncreaseListener(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //礼物个数+
        if (TextUtils.isEmpty(activity.sumEdit.getText().toString())) {
            // An empty field is reset to 0 first, so the increment below turns it into 1.
            activity.sumEdit.setText("0");
        }
        int i = 0;
        if (activity.sumEdit.getText().toString() == "") {
            i = 1;
        } else {
            i = Integer.valueOf(activity.sumEdit.getText().toString());
        }
        i = i + 1;
        activity.sumEdit.setText("" + i);
        activity.syncChatState();
    }
}
