/*
 * Wraps refreshList in a Runnable so the station list reload can be posted to run later.
 */
package com.app.pinealgland.activity;

class StationLoadRunnable implements Runnable {
    private final Pgae_Station_Activity activity;

    StationLoadRunnable(Pgae_Station_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshList();
    }
}
