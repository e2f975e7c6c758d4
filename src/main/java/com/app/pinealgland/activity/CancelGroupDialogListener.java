/*
 * Negative-button handler for the group-created dialog: it closes the dialog, then finishes the
 * activity reached through the response handler, without opening another screen.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class CancelGroupDialogListener implements DialogInterface.OnClickListener {
    final CreateGroupResponseHandler owner;

    CancelGroupDialogListener(CreateGroupResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.owner.activity.finish();
    }
}
