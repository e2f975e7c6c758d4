/*
 * Dialog button listener that closes the dialog and then calls refreshDemands on
 * NeedDetailActivity.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class NeedDetailDeleteListener implements DialogInterface.OnClickListener {
    final NeedDetailActivity activity;

    NeedDetailDeleteListener(NeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // The dialog closes before the refresh starts.
        dialog.dismiss();
        activity.refreshDemands();
    }
}
