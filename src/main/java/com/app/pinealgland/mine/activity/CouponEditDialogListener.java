/*
 * Dialog button listener that stores the text from CouponActivity's dialog field in couponCode and
 * then calls submitCoupon.
 */
package com.app.pinealgland.mine.activity;

import android.content.DialogInterface;

class CouponEditDialogListener implements DialogInterface.OnClickListener {
    final CouponActivity activity;

    CouponEditDialogListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stored before the submit call so that call sees the newly entered code.
        activity.couponCode = activity.dialogEditText.getText().toString();
        activity.submitCoupon();
    }
}
