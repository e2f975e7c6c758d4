/*
 * Routes the outcome of an Alipay payment for the recharge screen. Success opens the
 * recharge-success screen with the recharge amount, and failure shows the error's message in a
 * short toast.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.widget.Toast;

import com.app.pinealgland.alipay.AlipayError;
import com.app.pinealgland.alipay.AlipayPay;

class AlipayPayCallback implements AlipayPay.AlipayCallback {

    final RechargeActivity activity;

    AlipayPayCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaySuccess() {
        Intent intent = new Intent(activity.self, RechargeSucActivity.class);
        // The amount comes from the recharge screen's own field, not from the payment result.
        intent.putExtra("amount", activity.amount);
        activity.startActivity(intent);
    }

    @Override
    public void onPayFailure(AlipayError alipayError) {
        Toast.makeText(activity.getApplicationContext(), alipayError.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
