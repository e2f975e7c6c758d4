/*
 * Routes the outcome of a bank-card payment. Success opens the recharge-success screen with the
 * amount, and failure toasts the error text the bank payment module reports.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.widget.Toast;

import com.app.pinealgland.bankpay.BankPay;

class BankPayCallback implements BankPay.BankPayListener {

    final RechargeActivity activity;

    BankPayCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent(activity.self, RechargeSucActivity.class);
        intent.putExtra("amount", activity.amount);
        activity.startActivity(intent);
    }

    @Override
    public void onError(String error) {
        Toast.makeText(activity.getApplicationContext(), error,
                Toast.LENGTH_SHORT).show();
    }
}
