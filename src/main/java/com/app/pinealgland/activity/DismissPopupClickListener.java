/*
 * On each click of its view, closes the dialog given to its constructor and does nothing further
 * to the group-building activity.
 */
package com.app.pinealgland.activity;

import android.app.Dialog;
import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final NewBuildGroupActivity activity;
    final Dialog dialog;

    DismissPopupClickListener(NewBuildGroupActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
