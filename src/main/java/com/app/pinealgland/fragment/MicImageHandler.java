/*
 * Maps the level carried in a message's what field to one of the fragment's recordAnimates
 * drawables and shows it on micImage.
 */
package com.app.pinealgland.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * The voice recorder reports the sound level in what; the mic picture follows it.
 */
class MicImageHandler extends Handler {
    final ChatMessageFragment fragment;

    MicImageHandler(ChatMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Clamps the level into the array's index range. For example, with 14 drawables a what of
        // 20 shows index 13 and a what of -1 shows index 0.
        int level = Math.max(0, Math.min(msg.what, fragment.recordAnimates.length - 1));
        fragment.micImage.setImageDrawable(fragment.recordAnimates[level]);
    }
}
