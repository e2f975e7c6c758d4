/*
 * Dialog button handler for ZhiboLiveActivity that only dismisses its dialog; onClick never reads
 * the stored activity.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class DismissDialogListener5 implements DialogInterface.OnClickListener {
    final ZhiboLiveActivity activity;

    DismissDialogListener5(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
