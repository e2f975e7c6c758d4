/*
 * Touch listener on NewMessageFragment's voice button. It passes every MotionEvent and the button
 * to the presenter's onTouchDownToSpeak, and that call's result decides whether the event is
 * consumed.
 */
package com.app.pinealgland.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press and hold the voice button to record; the presenter records, cancels and sends.
 */
class VoiceTouchListener implements View.OnTouchListener {
    final NewMessageFragment fragment;

    VoiceTouchListener(NewMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.presenter.onTouchDownToSpeak(event, fragment.voiceButton);
    }
}
