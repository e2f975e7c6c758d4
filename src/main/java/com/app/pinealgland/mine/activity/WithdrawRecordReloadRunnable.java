/*
 * Wraps activity.refreshList in a Runnable so the record list reload can be handed to a Handler or
 * thread.
 */
package com.app.pinealgland.mine.activity;

class WithdrawRecordReloadRunnable implements Runnable {
    final WithdrawRecordActivity activity;

    WithdrawRecordReloadRunnable(WithdrawRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshList();
    }
}
