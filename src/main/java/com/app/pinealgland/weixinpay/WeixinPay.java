/*
 * Passes an order's prepay id to PaymentSdk.wechat with the context given at construction; nothing
 * is returned to the caller.
 */
package com.app.pinealgland.weixinpay;

import android.content.Context;

import com.app.pinealgland.entity.OrderEntity;

import payment.PaymentSdk;

/**
 * Sends the WeChat pay request for the prepay id the server gave the order; the answer comes back
 * through wxapi.WXPayEntryActivity.
 */
public class WeixinPay {

    private final Context context;

    public WeixinPay(Context context) {
        this.context = context;
    }

    public void pay(OrderEntity order) {
        pay(order.getPrepay_id());
    }

    public void pay(String prepayId) {
        PaymentSdk.wechat(context, prepayId);
    }
}
