/*
 * Turns animation messages into speaker backgrounds. Code 0 shows the neutral frame, 1 and 2 show
 * wave frames chosen by isMale, and 3 restores the idle icon for that sex, which is also what
 * playback completion sends. Messages are handled on the handler's looper, so sends from
 * VoiceAnimationThread update the view there. Other codes are ignored.
 */
package com.app.pinealgland.broadcast;

import android.os.Handler;
import android.os.Message;

import com.app.pinealgland.R;

class VoiceAnimationHandler extends Handler {

    final UMengReceiver receiver;

    VoiceAnimationHandler(UMengReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                receiver.voiceView.setBackgroundResource(R.drawable.search_voice_0);
                break;
            case 1:
                receiver.voiceView.setBackgroundResource(receiver.isMale ? R.drawable.search_voice_man_1 : R.drawable.search_voice_wowman_1);
                break;
            case 2:
                receiver.voiceView.setBackgroundResource(receiver.isMale ? R.drawable.search_voice_man_2 : R.drawable.search_voice_wowman_2);
                break;
            case 3:
                receiver.voiceView.setBackgroundResource(receiver.isMale ? R.drawable.search_voice_man : R.drawable.search_voice_wowman);
                break;
        }
    }
}
