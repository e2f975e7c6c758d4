/*
 * Response handler for a CouponActivity request: success empties the static coupon adapter and
 * reloads the coupons, and error code "1000" shows its message as a toast.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class CouponClearCallback extends ResponseHandler {
    final CouponActivity activity;

    CouponClearCallback(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {

        // Clearing before refreshCoupons keeps stale rows from showing beside the reloaded ones.
        CouponActivity.couponAdapter.clear();
        activity.refreshCoupons();
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String errorCode, String errorMessage) {
        // Other error codes produce no feedback.
        if (errorCode.equals("1000")) {
            activity.showToast(errorMessage, true);
        }
    }
}
