/*
 * Turns an order into an order string, hands it to PaymentSdk.alipay and maps the status string
 * that comes back to listener methods. The SDK call runs on the caller's thread, and its result is
 * posted to the main looper, so the answer always arrives on the main thread. Each instance
 * reports to whichever of the two listener kinds its constructor was given.
 */
package com.app.pinealgland.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.app.pinealgland.entity.OrderEntity;

import payment.PaymentSdk;

/**
 * Pays an order the server created through Alipay and reports the answer on the main thread, either
 * to an AlipayCallback (success, or failure with the reason) or to an AlipayListener (complete,
 * dealing, cancel, fail).
 */
public class AlipayPay {

    /** Alipay's resultStatus: paid. */
    private static final String STATUS_PAID = "9000";
    /** Alipay's resultStatus: paid, but the result is still being confirmed. */
    private static final String STATUS_DEALING = "8000";
    /** Alipay's resultStatus: the user cancelled. */
    private static final String STATUS_CANCEL = "6001";

    private final Activity activity;
    /**
     * Only one of callback and listener is set, depending on the constructor used; the other stays
     * null.
     */
    private AlipayCallback callback;
    private AlipayListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AlipayPay(Activity activity, AlipayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public AlipayPay(Activity activity, AlipayListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Pays the whole money of the order under its trade number. */
    public void pay(OrderEntity order) {
        // A null title becomes an empty string, and the title is used as both subject and body.
        String title = order.getTitle() == null ? "" : order.getTitle();
        pay(order.getTradeNO(), order.getMoney(), title, title, activity);
    }

    public void pay(String tradeNO, String money, String subject, String body, Activity activity) {
        // Values are put in quotes as given, e.g. trade "A1", money "0.01" and subject "t" give
        // out_trade_no="A1"&subject="t"&body="t"&total_fee="0.01".
        String orderInfo = "out_trade_no=\"" + tradeNO + "\"&subject=\"" + subject + "\"&body=\"" + body
                + "\"&total_fee=\"" + money + "\"";
        // The payment call returns its status directly, so pay blocks until it does; this overload
        // uses the activity passed in, not the field.
        final String resultStatus = PaymentSdk.alipay(activity, orderInfo);
        handler.post(new Runnable() {
            @Override
            public void run() {
                onResult(resultStatus);
            }
        });
    }

    private void onResult(String resultStatus) {
        // For the callback, 8000 also counts as a failure, with a text saying the result is being
        // confirmed; any unknown status, null included, falls to the last branch.
        if (callback != null) {
            if (STATUS_PAID.equals(resultStatus)) {
                callback.onPaySuccess();
            } else if (STATUS_DEALING.equals(resultStatus)) {
                callback.onPayFailure(new AlipayError("支付结果确认中"));
            } else if (STATUS_CANCEL.equals(resultStatus)) {
                callback.onPayFailure(new AlipayError("取消支付"));
            } else {
                callback.onPayFailure(new AlipayError("支付失败"));
            }
        }
        if (listener != null) {
            if (STATUS_PAID.equals(resultStatus)) {
                listener.onComplete();
            } else if (STATUS_DEALING.equals(resultStatus)) {
                listener.onDealing();
            } else if (STATUS_CANCEL.equals(resultStatus)) {
                listener.onCancel();
            } else {
                listener.onFail();
            }
        }
    }

    public interface AlipayCallback {
        void onPaySuccess();

        void onPayFailure(AlipayError error);
    }

    public interface AlipayListener {
        /** Paid; Alipay is still confirming the result. */
        void onDealing();

        void onCancel();

        void onComplete();

        void onFail();
    }
}
