/*
 * Posted to the UI thread when voice recording reaches its limit; it clears the record button's
 * pressed state and hides the record prompt.
 */
package com.app.pinealgland.fragment.presenter;

import android.view.View;

class ButtonResetRunnable implements Runnable {
    final VoiceRecordTimerTask task;

    ButtonResetRunnable(VoiceRecordTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.button.setPressed(false);
        task.presenter.view.setRecordPromptVisibility(View.INVISIBLE);
    }
}
