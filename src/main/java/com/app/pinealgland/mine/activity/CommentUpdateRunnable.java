/*
 * Runnable that calls CommentActivity.checkKeyboardHeight, so the check can be posted and run
 * later.
 */
package com.app.pinealgland.mine.activity;

class CommentUpdateRunnable implements Runnable {
    final CommentActivity activity;

    CommentUpdateRunnable(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkKeyboardHeight();
    }
}
