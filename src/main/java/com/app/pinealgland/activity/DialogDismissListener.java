/*
 * Dismisses whichever dialog delivered the click, for any button, without calling into
 * NewChatActivity.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final NewChatActivity activity;

    DialogDismissListener(NewChatActivity newChatActivity) {
        this.activity = newChatActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
