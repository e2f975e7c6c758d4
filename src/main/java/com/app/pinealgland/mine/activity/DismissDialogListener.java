/*
 * Negative-button listener for the exchange dialog. It dismisses the dialog and calls nothing on
 * the activity, so no exchange is sent.
 */
package com.app.pinealgland.mine.activity;

import android.content.DialogInterface;

/**
 * "取消" of the exchange dialog: only closes it.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final GainMyGiftActivity activity;

    DismissDialogListener(GainMyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
