/*
 * Wraps the activity's createLoadingDialog in a Runnable so it can be posted and run later.
 */
package com.app.pinealgland.activity;

class LongStoryListRefreshTask implements Runnable {
    final LongStoryListActivity activity;

    LongStoryListRefreshTask(LongStoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.createLoadingDialog();
    }
}
