/*
 * Dialog button handler that asks the chat presenter to finish the text order through
 * clickFinshTextOrder; it does not dismiss the dialog itself.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class ChatFinishTextOrderListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;

    ChatFinishTextOrderListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.clickFinshTextOrder();
    }
}
