/*
 * Runnable that calls Coupon1Activity.refreshList, so a list reload can be posted and run later.
 */
package com.app.pinealgland.mine.activity;

class Coupon1LoadRunnable implements Runnable{
    final Coupon1Activity activity;
    Coupon1LoadRunnable(Coupon1Activity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshList();
    }
}
