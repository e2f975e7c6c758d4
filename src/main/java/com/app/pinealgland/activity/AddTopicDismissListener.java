/*
 * Dialog button handler that closes the dialog it belongs to, whatever button index is passed in,
 * and changes no activity state.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class AddTopicDismissListener implements android.content.DialogInterface.OnClickListener {
    final AddTopicActivity activity;

    AddTopicDismissListener(AddTopicActivity addTopicActivity) {
        activity = addTopicActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
