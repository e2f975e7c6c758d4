/*
 * Dialog button handler that dismisses the dialog and does nothing else, whichever button it is
 * attached to.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class ChatDismissListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;

    ChatDismissListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
