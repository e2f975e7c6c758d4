/*
 * Loads the month passed in the "currentMonth" intent extra for whichever tab is checked, packaged
 * as a Runnable so it can be posted.
 */
package com.app.pinealgland.mine.activity;

class LoadCurrentMonthTask implements Runnable {
    final PropertyListActivity activity;

    LoadCurrentMonthTask(PropertyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadPage(activity.getIntent().getStringExtra("currentMonth"), activity.tabGroup.getCheckedRadioButtonId());
    }
}
