/*
 * Runnable that, when run, re-enables the call screen's blockVideoButton so it can be tapped
 * again.
 */
package com.app.pinealgland.activity;

class ButtonEnabler implements Runnable {
    final CallInActivity activity;

    ButtonEnabler(CallInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.blockVideoButton.setEnabled(true);
    }
}
