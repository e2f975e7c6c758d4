/*
 * Runnable that closes the given BaseActivity's loading dialog when run, so the dialog can be
 * closed from a posted task.
 */
package com.app.pinealgland.activity;

class DismissLoadingRunnable implements Runnable {
    final BaseActivity activity;

    DismissLoadingRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.cancelLoadingDialog();
    }
}
