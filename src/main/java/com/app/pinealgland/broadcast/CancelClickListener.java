/*
 * Handles the cancel button of the search dialog by stopping and releasing any voice playback,
 * deleting the cached clip and closing the dialog.
 */
package com.app.pinealgland.broadcast;

import android.content.Context;
import android.view.View;

import java.io.File;

class CancelClickListener implements View.OnClickListener {

    final UMengReceiver receiver;
    final Context context;

    CancelClickListener(UMengReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Stop only while playing, then release and null the shared field so VoiceClickListener
        // creates a new player next time.
        if (receiver.mediaPlayer != null) {
            if (receiver.mediaPlayer.isPlaying()) {
                receiver.mediaPlayer.stop();
            }
            receiver.mediaPlayer.release();
            receiver.mediaPlayer = null;
        }

        File file = new File(context.getCacheDir().toString(), "search_person.amr");
        if (file.exists()) {
            file.delete();
        }
        // dismiss, unlike cancel, does not run DialogCancelListener, which is why the cleanup
        // above is repeated here.
        receiver.dialog.dismiss();
    }
}
