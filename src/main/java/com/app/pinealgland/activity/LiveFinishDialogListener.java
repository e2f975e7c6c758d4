/*
 * Dialog button handler that closes the live activity directly with finish, without the finishLive
 * call that LiveDialogActionListener makes.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class LiveFinishDialogListener implements DialogInterface.OnClickListener {
    final ZhiboLiveActivity activity;

    LiveFinishDialogListener(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
