/*
 * Closes the invite dialog only when one exists and is showing, then always clears the
 * application-wide isWaiting flag.
 */
package com.app.pinealgland.service;

import com.app.pinealgland.AppApplication;

/**
 * Runs when the invite's stay time is over: an unanswered invite dialog is closed and the waiting
 * state is cleared.
 */
class ResetWaitingRunnable implements Runnable {
    final IMCMDService service;

    ResetWaitingRunnable(IMCMDService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.dialog != null && service.dialog.isShowing()) {
            service.dialog.dismiss();
        }
        // Cleared even when no dialog was shown.
        AppApplication.isWaiting = false;
    }
}
