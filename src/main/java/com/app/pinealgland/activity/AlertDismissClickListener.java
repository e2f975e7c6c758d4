/*
 * Dismisses the AlertDialog given at construction whenever the attached view is clicked. The click
 * does nothing else, so any follow-up work belongs in onClick.
 */
package com.app.pinealgland.activity;

import android.app.AlertDialog;
import android.view.View;

class AlertDismissClickListener implements View.OnClickListener {
    final NewChatActivity activity;
    final AlertDialog dialog;

    AlertDismissClickListener(NewChatActivity newChatActivity, AlertDialog alertDialog) {
        this.activity = newChatActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
