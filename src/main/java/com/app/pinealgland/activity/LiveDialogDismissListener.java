/*
 * Dialog button handler that only dismisses its dialog; the stored activity is never read here.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class LiveDialogDismissListener implements DialogInterface.OnClickListener {
    final ZhiboLiveActivity activity;

    LiveDialogDismissListener(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
