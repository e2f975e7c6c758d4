/*
 * Closes the Dialog given at construction when the attached view is clicked. The
 * NewBuildGroupActivity reference is kept alongside it.
 */
package com.app.pinealgland.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final NewBuildGroupActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(NewBuildGroupActivity newBuildGroupActivity, Dialog dialog) {
        this.activity = newBuildGroupActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
