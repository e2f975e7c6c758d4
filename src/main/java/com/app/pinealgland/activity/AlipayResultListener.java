/*
 * Forwards the Alipay result to PaywayActivity. A success ends the pay flow through finishPayFlow.
 * A failure toasts the error text, then clears isPaying, re-enables the pay button and hides the
 * loader so the user can try again.
 */
package com.app.pinealgland.activity;

import android.widget.Toast;

import com.app.pinealgland.alipay.AlipayError;
import com.app.pinealgland.alipay.AlipayPay;

class AlipayResultListener implements AlipayPay.AlipayCallback {
    final PaywayActivity activity;

    AlipayResultListener(PaywayActivity paywayActivity) {
        this.activity = paywayActivity;
    }

    @Override
    public void onPaySuccess() {
        this.activity.finishPayFlow();
    }

    @Override
    public void onPayFailure(AlipayError error) {
        this.activity.isPaying = false;
        Toast.makeText(this.activity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        this.activity.payButton.setEnabled(true);
        this.activity.hideLoading();
    }
}
