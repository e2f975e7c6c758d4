/*
 * Runnable that calls CouponActivity.refreshCoupons, so a coupon reload can be posted to a handler
 * or view and run later.
 */
package com.app.pinealgland.mine.activity;

class CouponLoadRunnable implements Runnable {
    final CouponActivity activity;

    CouponLoadRunnable(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshCoupons();
    }
}
