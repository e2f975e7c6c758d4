/*
 * Runnable that reads whether the New tab button is checked at the moment it runs, not when it was
 * posted, and passes the result to newPageFragment.setVisibleToUser.
 */
package com.app.pinealgland.activity;

/**
 * After a tab change, tells the New page whether it is the one shown.
 */
class XinQingRefreshRunnable implements Runnable {
    final XinQingActivity.CheckChangeListener listener;

    XinQingRefreshRunnable(XinQingActivity.CheckChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.newPageFragment.setVisibleToUser(listener.activity.tabNewButton.isChecked());
    }
}
