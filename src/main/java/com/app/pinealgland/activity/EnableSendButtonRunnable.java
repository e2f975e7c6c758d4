/*
 * Delayed runnable that posts message 3 to the activity's handler, which re-enables and recolors
 * the voice verification button.
 */
package com.app.pinealgland.activity;

class EnableSendButtonRunnable implements Runnable {
    final SendCodeClickListener parent;

    EnableSendButtonRunnable(SendCodeClickListener sendCodeClickListener) {
        this.parent = sendCodeClickListener;
    }

    @Override
    public void run() {
        parent.activity.timerHandler.sendEmptyMessage(3);
    }
}
