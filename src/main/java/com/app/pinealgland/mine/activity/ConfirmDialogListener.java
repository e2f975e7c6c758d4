package com.app.pinealgland.mine.activity;

import android.content.DialogInterface;

/**
 * "继续兑换" of the exchange dialog: closes it and submits the exchange.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final GainMyGiftActivity activity;

    ConfirmDialogListener(GainMyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.submitWithdraw();
    }
}
