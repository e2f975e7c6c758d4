/*
 * Shows the text in msg.obj on the record time label with the character U+201C appended, and also
 * logs it.
 */
package com.app.pinealgland.mine.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class TextDisplayHandler extends Handler {

    final RecordingActivity activity;

    TextDisplayHandler(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // String.valueOf turns a null obj into "null" instead of throwing.
        String msgStr = String.valueOf( msg.obj );

        Log.e( "txt",msgStr );
        activity.recordTimeLabel.setText( msgStr + "\u201C"  );
    }
}
