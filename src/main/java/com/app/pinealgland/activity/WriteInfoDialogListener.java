/*
 * Button listener for the info-entry success dialog; clicking it finishes the info-entry activity,
 * reached through the callback's reference.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class WriteInfoDialogListener implements DialogInterface.OnClickListener {
    final WriteInfoCallback parent;

    WriteInfoDialogListener(WriteInfoCallback writeInfoCallback) {
        this.parent = writeInfoCallback;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        parent.activity.finish();
    }
}
