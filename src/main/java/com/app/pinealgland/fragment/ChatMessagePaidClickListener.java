/*
 * Click handler that asks the chat fragment's activity to open the paid flow with the code "2" and
 * then dismisses the dialog it was built with.
 */
package com.app.pinealgland.fragment;

import android.app.Dialog;
import android.view.View;

class ChatMessagePaidClickListener implements View.OnClickListener {
    final ChatMessageFragment chatMessageFragment;
    final Dialog dialog;

    ChatMessagePaidClickListener(ChatMessageFragment fragment, Dialog dialog) {
        this.chatMessageFragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.chatMessageFragment.chatActivity.gotoPaid("2");
        this.dialog.dismiss();
    }
}
