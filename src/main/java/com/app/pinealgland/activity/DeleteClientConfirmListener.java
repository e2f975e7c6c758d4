/*
 * The dialog's confirm button passes this listener, together with the long-clicked entry taken
 * from the ClientLongClickListener, to the activity's deleteClient.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

/**
 * Confirming deletes the client; OwnerRefreshCallback reloads the list once the server agreed.
 */
class DeleteClientConfirmListener implements DialogInterface.OnClickListener {
    final ClientLongClickListener listener;

    DeleteClientConfirmListener(ClientLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.holder.activity.deleteClient(this, listener.entry);
    }
}
