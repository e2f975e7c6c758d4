/*
 * Calls checkKeyboardHeight on the likes activity when run; nothing else happens here.
 */
package com.app.pinealgland.mine.activity;

/**
 * Runnable that starts loading the likes list.
 */
class LikeLoadRunnable implements Runnable {
    final LikeActivity activity;

    LikeLoadRunnable(LikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.checkKeyboardHeight();
    }
}
