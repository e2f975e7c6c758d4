/*
 * Posted task that sets HotFragment's static firstLoad flag and then loads the hot list; because
 * the flag is static, it stays set for later fragment instances in the same process.
 */
package com.app.pinealgland.fragment;

/**
 * Posted task for the first load of the hot list; it marks the first load as done and loads.
 */
class FirstLoadRunnable implements Runnable {
    final HotFragment fragment;

    FirstLoadRunnable(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!HotFragment.firstLoad) {
            HotFragment.firstLoad = true;
        }
        fragment.loadData();
    }
}
