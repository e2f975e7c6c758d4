/*
 * Click listener built with an AllGroupActivity that dismisses the Dialog passed in at
 * construction.
 */
package com.app.pinealgland.activity;

import android.app.Dialog;
import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final AllGroupActivity activity;
    final Dialog dialog;

    DismissClickListener2(AllGroupActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
