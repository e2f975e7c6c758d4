/*
 * Marks the fragment busy and asks it to refresh; refreshData runs whether or not isBusy was
 * already true.
 */
package com.app.pinealgland.fragment;

class NewPageRefreshRunnable  implements Runnable {
    final NewPageFragment fragment;

    NewPageRefreshRunnable(NewPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isBusy) {
            fragment.isBusy = true;
        }
        fragment.refreshData();
    }
}
