/*
 * Dialog button handler that buys the gift chosen in GiftPayClickListener once the user confirms;
 * it ignores which button was pressed and calls purchaseGift in every case.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

import com.app.pinealgland.entity.GiftMessage;

class GiftPayConfirmListener implements DialogInterface.OnClickListener {
    final GiftPayClickListener parent;
    final GiftMessage item;

    GiftPayConfirmListener(GiftPayClickListener parent, GiftMessage item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.purchaseGift(item);
    }
}
