/*
 * Button handler for the network-error alert: it dismisses the dialog and finishes the record
 * screen, reached through the audio handler.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

class PlayRecordDialogClickListener implements DialogInterface.OnClickListener {
    final private PlayRecordAudioHandler parent;

    PlayRecordDialogClickListener(PlayRecordAudioHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.activity.finish();
    }
}
