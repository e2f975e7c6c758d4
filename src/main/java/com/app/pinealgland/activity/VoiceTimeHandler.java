/*
 * Shows the recording time on the voice search screen, using the values the timer thread sends.
 */
package com.app.pinealgland.activity;

import android.os.Handler;
import android.os.Message;

class VoiceTimeHandler extends Handler {
    final SearchPersonVoiceActivity activity;

    VoiceTimeHandler(SearchPersonVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Adds a trailing double quote mark as a seconds sign, so "2.4" is shown as 2.4".
        activity.recordTimeView.setText(msg.obj + "\"");
    }
}
