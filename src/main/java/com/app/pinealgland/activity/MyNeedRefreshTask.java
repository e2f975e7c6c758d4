/*
 * Starts a full reload of MyNeedActivity's list, showing the refresh indicator first.
 */
package com.app.pinealgland.activity;

class MyNeedRefreshTask implements Runnable {
    final MyNeedActivity activity;

    MyNeedRefreshTask(MyNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sets the indicator before the async reload so the user sees a refresh even when no pull
        // started it.
        activity.listView.setRefreshing();
        activity.adapter.refleshAsync(activity.dataListener);
    }
}
