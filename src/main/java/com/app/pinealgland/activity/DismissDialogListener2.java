/*
 * Dialog button listener that closes its dialog and does nothing else.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final MyNeedActivity activity;

    DismissDialogListener2(MyNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // Dismissing here closes the dialog without changing anything in MyNeedActivity.
        dialog.dismiss();
    }
}
