/*
 * Runnable that calls toggleFullScreen on the activity held by the given LiveWatchReceiver.
 */
package com.app.pinealgland.activity;

class ActivityRefresher implements Runnable {
    final LiveWatchReceiver holder;

    ActivityRefresher(LiveWatchReceiver receiver) {
        this.holder = receiver;
    }

    @Override
    public void run() {
        holder.activity.toggleFullScreen();
    }
}
