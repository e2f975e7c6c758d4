/*
 * Confirmation button for blocking a user: the two strings captured at construction go to
 * blockUser when the button is clicked.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class LiveDialogConfirmListener implements DialogInterface.OnClickListener {
    final ZhiboLiveActivity activity;

    final String title;

    final String message;

    LiveDialogConfirmListener(ZhiboLiveActivity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes title first and message second, in the order they were captured.
        activity.blockUser(title, message);
    }
}
