/*
 * Receives the Alipay result for a RechargePopup: success closes the popup and asks the server for
 * the new balance, and failure shows the error's message as a toast.
 */
package com.app.pinealgland.widget;

import android.widget.Toast;

import com.app.pinealgland.alipay.AlipayError;
import com.app.pinealgland.alipay.AlipayPay;

class RechargePayCallback implements AlipayPay.AlipayCallback {

        final  RechargePopup owner;

        RechargePayCallback(RechargePopup owner)
{
        this.owner=owner;
    }

    @Override
    public void onPaySuccess()
    {
        this.owner.dismiss();
        this.owner.refreshBalance();
    }

    @Override
    public void onPayFailure(AlipayError error)
    {
        Toast.makeText(this.owner.context.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
