/*
 * Dialog button handler that calls pauseLive on the live activity, whichever button index arrives.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class LiveDialogRetryListener implements DialogInterface.OnClickListener {
    final ZhiboLiveActivity activity;

    LiveDialogRetryListener(ZhiboLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pauseLive();
    }
}
