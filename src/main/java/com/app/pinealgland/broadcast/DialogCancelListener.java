/*
 * Runs when the dialog is cancelled rather than closed by a button. It repeats the buttons' player
 * release and cached-clip deletion so a cancelled dialog leaves no player or file behind.
 */
package com.app.pinealgland.broadcast;

import android.content.Context;
import android.content.DialogInterface;

import java.io.File;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final UMengReceiver receiver;
    final Context context;

    DialogCancelListener(UMengReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (receiver.mediaPlayer != null) {
            if (receiver.mediaPlayer.isPlaying()) {
                receiver.mediaPlayer.stop();
            }
            receiver.mediaPlayer.release();
            receiver.mediaPlayer = null;
        }

        // There is no dismiss call here, because cancelling a dialog already dismisses it.
        File file = new File(context.getCacheDir().toString(), "search_person.amr");
        if (file.exists()) {
            file.delete();
        }
    }
}
