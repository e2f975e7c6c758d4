/*
 * Dialog button handler that dismisses its dialog rather than cancelling it, so no cancel listener
 * on that dialog runs.
 */
package com.app.pinealgland.mine.activity;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    DismissDialogListener2(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
