/*
 * Handles recording updates: what 101 shows msg.obj followed by a double-quote mark as the elapsed
 * time, and what 102 turns arg1 out of arg2 into a 0–100 progress for playProgressView; e.g. arg1
 * 3000 and arg2 12000 give 25.
 */
package com.app.pinealgland.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 录音机Handler
 */
class VoiceRecordHandler extends Handler {
    final NeedDetailActivity activity;

    VoiceRecordHandler(NeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 101) {
            activity.recordTimeText.setText(msg.obj + "\"");
        } else if (msg.what == 102) {
            int progress = (int) (((double) msg.arg1 / msg.arg2) * 100);
            activity.playProgressView.setProgress(progress);
        }
    }
}
