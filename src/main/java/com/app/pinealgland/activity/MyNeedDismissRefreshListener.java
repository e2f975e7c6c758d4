/*
 * Dialog button listener that closes the dialog and then asks MyNeedActivity to delete the
 * selected needs.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class MyNeedDismissRefreshListener implements DialogInterface.OnClickListener {
    final MyNeedActivity activity;

    MyNeedDismissRefreshListener(MyNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // The dialog closes first, so deleteSelected runs with the dialog already gone.
        dialog.dismiss();
        activity.deleteSelected();
    }
}
