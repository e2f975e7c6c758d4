/*
 * Dialog button listener that copies the code typed in Coupon1Activity's dialog field into
 * promoCode, logs it and then calls submitPromoCode.
 */
package com.app.pinealgland.mine.activity;

import android.content.DialogInterface;
import android.util.Log;

class Coupon1EditDialogListener implements DialogInterface.OnClickListener {
    final Coupon1Activity activity;

    Coupon1EditDialogListener(Coupon1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field is written before submitPromoCode runs, so that call sees the new text.
        activity.promoCode = activity.dialogEdit.getText().toString();
        Log.e("et", activity.promoCode);
        activity.submitPromoCode();
    }
}
