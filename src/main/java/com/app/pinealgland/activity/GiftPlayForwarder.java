/*
 * Bridges a purchase in GiftPlayTourWindow to the activity's uiHandler. It packs the gift text,
 * type and icon id into a Bundle and sends it as message 1, the only case GiftMessageHandler
 * handles.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.os.Message;

import com.app.pinealgland.window.GiftPlayTourWindow;

class GiftPlayForwarder implements GiftPlayTourWindow.PurchaseListener {
    final ZhiboWatchActivity activity;

    GiftPlayForwarder(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchased(String gift, String giftType, int giftId) {
        // Message.obtain takes a message from the platform's pool instead of allocating a new one.
        Message msg = Message.obtain();
        Bundle data = new Bundle();
        data.putString("giftMsg", gift);
        data.putString("giftType", giftType);
        data.putInt("giftIconId", giftId);
        msg.obj = data;
        msg.what = 1;
        activity.uiHandler.sendMessage(msg);
    }
}
