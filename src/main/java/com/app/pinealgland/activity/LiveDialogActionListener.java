/*
 * Dialog button handler that calls finishLive on the live activity, whichever button is pressed.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class LiveDialogActionListener implements DialogInterface.OnClickListener {
    final ZhiboLiveActivity activity;

    LiveDialogActionListener(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishLive();
    }
}
