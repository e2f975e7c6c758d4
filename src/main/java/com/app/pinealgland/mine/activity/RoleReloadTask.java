/*
 * A Runnable that calls RoleActivity.refresh, so a reload can be posted to run later.
 */
package com.app.pinealgland.mine.activity;

class RoleReloadTask implements Runnable {
    final RoleActivity roleActivity;

    RoleReloadTask(RoleActivity roleactivity) {
        roleActivity = roleactivity;
    }

    @Override
    public void run() {
        roleActivity.refresh();
    }
}
