/*
 * A Runnable that, when run, sends an empty message with what = 3 to ApplyConsultantActivity's
 * handler, so the work happens on that handler's thread.
 */
package com.app.pinealgland.mine.activity;

class ApplyConsultantPostTask implements Runnable {
    final ApplyConsultantActivity applyActivity;

    ApplyConsultantPostTask(ApplyConsultantActivity applyconsultantactivity) {
        applyActivity = applyconsultantactivity;
    }

    @Override
    public void run() {
        applyActivity.handler.sendEmptyMessage(3);
    }
}
