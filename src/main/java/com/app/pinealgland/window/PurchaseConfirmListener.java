/*
 * Buys the gift captured when GiftItemClickListener built its confirmation dialog.
 */
package com.app.pinealgland.window;

import android.content.DialogInterface;

import com.app.pinealgland.entity.GiftMessage;

class PurchaseConfirmListener implements DialogInterface.OnClickListener {

    final GiftItemClickListener itemListener;
    final GiftMessage gift;

    PurchaseConfirmListener(GiftItemClickListener itemListener, GiftMessage gift) {
        this.itemListener = itemListener;
        this.gift = gift;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not checked here. The shown balance becomes 0 until GiftPurchaseCallback writes
        // the server's figure.
        itemListener.window.goldText.setText("0");
        itemListener.window.purchaseGift(gift);
    }
}
