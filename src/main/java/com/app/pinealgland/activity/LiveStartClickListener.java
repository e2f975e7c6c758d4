/*
 * Dialog handler that starts a broadcast. It dismisses the dialog, sets the ClientSdk app key from
 * PrefsStore, opens ZhiboLiveActivity with type 2 and the activity's liveId, then finishes
 * ApplyLiveActivity.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.pinealgland.utils.ui.PrefsStore;
import com.qukan.clientsdk.ClientSdk;

class LiveStartClickListener implements DialogInterface.OnClickListener {
    final ApplyLiveActivity activity;

    LiveStartClickListener(ApplyLiveActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The key is set before the live screen is started.
        ClientSdk.setAppKey(PrefsStore.getKeyString());
        Intent intent = new Intent(this.activity, ZhiboLiveActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("id", this.activity.liveId);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
