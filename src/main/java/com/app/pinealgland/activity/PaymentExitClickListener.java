/*
 * Dialog action that leaves the payment screen. It sets RESULT_OK before finishing PaywayActivity,
 * so the caller receives that result when the activity closes.
 */
package com.app.pinealgland.activity;

import android.app.Activity;
import android.content.DialogInterface;

class PaymentExitClickListener implements DialogInterface.OnClickListener {
    final PaywayActivity activity;

    PaymentExitClickListener(PaywayActivity paywayActivity) {
        this.activity = paywayActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
