/*
 * Sends a click on any button of its dialog to the presenter's clickEndOrder; the button index is
 * ignored.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class EndOrderClickListener implements DialogInterface.OnClickListener {
    final NewChatActivity activity;

    EndOrderClickListener(NewChatActivity newChatActivity) {
        this.activity = newChatActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.activity.presenter.clickEndOrder();
    }
}
