/*
 * Cancel button listener that dismisses the given dialog when clicked and changes nothing else on
 * the info-entry screen.
 */
package com.app.pinealgland.activity;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final SpokesmanWriteInfoActivity activity;
    final Dialog dialog;

    DialogCancelListener(SpokesmanWriteInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
