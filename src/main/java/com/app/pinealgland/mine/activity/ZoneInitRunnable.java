/*
 * Runs the zone screen's startup steps in order: syncChatState first, then showLoadingDialog.
 */
package com.app.pinealgland.mine.activity;

class ZoneInitRunnable implements Runnable {

    final NewZoneActivity activity;

    ZoneInitRunnable(NewZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.syncChatState();
        activity.showLoadingDialog();
    }
}
