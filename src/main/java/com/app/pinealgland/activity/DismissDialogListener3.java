/*
 * Dialog button listener that only dismisses its dialog; onClick does not use the stored activity.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener {
    final NeedDetailActivity activity;

    DismissDialogListener3(NeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
