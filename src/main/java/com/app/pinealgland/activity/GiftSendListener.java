/*
 * Called by GiftPlayTourWindow after a purchase; passes the gift's name, type and picture value
 * unchanged to rewardAnimView.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.window.GiftPlayTourWindow;

/**
 * Plays the reward animation for a gift just sent from the gift window.
 */
class GiftSendListener implements GiftPlayTourWindow.PurchaseListener {
    final SpecialDetailsActivity activity;

    GiftSendListener(SpecialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchased(String giftName, String giftType, int giftPic) {
        activity.rewardAnimView.sendGiftMessage(giftName, giftType, giftPic);
    }
}
