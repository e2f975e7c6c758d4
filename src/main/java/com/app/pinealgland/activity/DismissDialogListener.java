/*
 * Dialog button handler for the call screen that only dismisses the dialog, whichever button was
 * pressed.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CallInActivity activity;

    DismissDialogListener(CallInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
