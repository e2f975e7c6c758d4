/*
 * Builds a key=value order string and passes it to PaymentSdk.bank on the caller's thread. It then
 * posts the returned text to the main looper, where the text is mapped to one of the four
 * BankListener methods.
 */
package com.app.pinealgland.bankpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.app.pinealgland.entity.OrderEntity;

import payment.PaymentSdk;

/**
 * Pays an order the server created by bank card and reports the answer to the BankListener on
 * the main thread.
 */
public class BankPay {

    private final Activity activity;
    private final BankListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BankPay(Activity activity, BankListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Pays the whole money of the order under its trade number. */
    public void pay(OrderEntity order) {
        // Only the trade number and amount are sent here, e.g. "tradeNO=T1&amount=5"; the
        // five-argument form adds subject, channel and userCreate in that order.
        start("tradeNO=" + order.getTradeNO() + "&amount=" + order.getMoney());
    }

    public void pay(String subject, String channel, String amount, String tradeNO, String userCreate) {
        start("tradeNO=" + tradeNO + "&amount=" + amount + "&subject=" + subject + "&channel=" + channel
                + "&userCreate=" + userCreate);
    }

    private void start(String order) {
        final String result = PaymentSdk.bank(activity, order);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null listener means the result is dropped.
                if (listener == null) {
                    return;
                }
                // The comparisons are case-sensitive, so "SUCCESS" would be reported as a failure.
                if ("success".equals(result)) {
                    listener.onComplete();
                } else if ("processing".equals(result)) {
                    listener.onDealing();
                } else if ("cancel".equals(result)) {
                    listener.onCancel();
                } else {
                    // Any text other than "success", "processing" and "cancel", null included, is
                    // reported as a failure.
                    listener.onFail();
                }
            }
        });
    }

    public interface BankListener {
        /** Paid; the bank is still confirming the result. */
        void onDealing();

        void onCancel();

        void onComplete();

        void onFail();
    }

    public interface BankPayListener {
        void onSuccess();

        void onError(String error);
    }
}
