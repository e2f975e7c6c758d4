/*
 * Dialog button handler that ends the call through CallInActivity.endCall and then dismisses the
 * dialog, whichever button was pressed.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class CallEndClickListener implements DialogInterface.OnClickListener {
    final CallInActivity activity;

    CallEndClickListener(CallInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.endCall();
        dialog.dismiss();
    }
}
