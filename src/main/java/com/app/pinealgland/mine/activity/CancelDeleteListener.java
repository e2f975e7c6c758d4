/*
 * Negative-button handler for the delete dialog that DeleteLongClickListener builds. It only
 * dismisses the dialog and leaves the list unchanged; the stored listener is never read.
 */
package com.app.pinealgland.mine.activity;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteLongClickListener deleteListener;

    CancelDeleteListener(DeleteLongClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
