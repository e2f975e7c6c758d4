/*
 * Wraps the activity's refresh in a Runnable so it can be posted and run later.
 */
package com.app.pinealgland.activity;

class LongStoryCommentRefreshTask implements Runnable {
    final LongStoryCommentActivity activity;

    LongStoryCommentRefreshTask(LongStoryCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
