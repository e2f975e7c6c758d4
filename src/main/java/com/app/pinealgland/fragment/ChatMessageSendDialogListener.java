/*
 * Dialog button handler that sends a request through the fragment's presenter, using the username
 * and uid extras read from the intent captured at construction.
 */
package com.app.pinealgland.fragment;

import android.content.DialogInterface;
import android.content.Intent;

class ChatMessageSendDialogListener implements DialogInterface.OnClickListener {
    final ChatMessageFragment.CardReceiver itemHost;
    final Intent intent;

    ChatMessageSendDialogListener(ChatMessageFragment.CardReceiver receiver, Intent intent) {
        this.itemHost = receiver;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fixed 30000 and the fragment's aidUid are passed unchanged; getStringExtra returns
        // null for an absent key, so a missing extra reaches clickSend as null.
        this.itemHost.fragment.presenter.clickSend(
                30000,
                this.intent.getStringExtra("username"),
                this.intent.getStringExtra("uid"),
                this.itemHost.fragment.aidUid
        );
    }
}
