/*
 * Runs the gift purchase as a chain of asynchronous steps. sendGift posts the gift order.
 * OrderInfoCallback then stores the returned order, canCall and canText on this sender and calls
 * completePayment. completePayment either opens Alipay for the part the balance does not cover or
 * asks the server to finish an order paid from balance. The package fields are state shared across
 * these callbacks, so one instance carries one gift at a time.
 */
package com.app.pinealgland.activity.model;

import android.app.Activity;
import android.content.Context;

import com.app.pinealgland.alipay.AlipayPay;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.NumberUtils;

import java.util.HashMap;
import java.util.Map;

public class GiftSender {

    /**
     * Written only by OrderInfoCallback and read by completePayment, GiftPayCallback and
     * OrderFinishCallback; it stays null until the order reply arrives.
     */
    OrderEntity order;
    String canCall;
    String canText;

    public void sendGift(final Activity activity, final String toUid, String sid, String gid,
                         final GiftListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        params.put("touid", toUid);
        params.put("gid", gid);
        params.put("sid", sid);
        // Each request always buys exactly one gift.
        params.put("num", "1");
        HttpClient.postAsync("http://www.server.example/app/gift/add",
                HttpClient.getRequestParams(params),
                new OrderInfoCallback(this, activity, listener));

    }

    /**
     * context must be an Activity, because it is cast both for the AlipayPay constructor and for
     * pay().
     */
    final void completePayment(Context context, final GiftListener listener) {
        AlipayPay alipayPay = new AlipayPay((Activity) context, new GiftPayCallback(this, listener));
        // Amount still owed beyond the balance-paid part: order money "30" with balancePayMoney
        // "20" gives 10.0, which is sent to Alipay as "10.0".
        float balance = NumberUtils.subtractFloat(Float.parseFloat(this.order.getMoney()),
                Float.parseFloat(this.order.getBalancePayMoney()));
        // Zero or negative means the balance already covers the order, so no external payment
        // starts.
        if (balance > 0) {
            alipayPay.pay(this.order.getTradeNO(), "" + balance, "购买礼物",
                    "ceshi", (Activity) context);
        } else {
            // 余额已足够支付，结束该订单并通知 server
            Map<String, String> params = new HashMap<>();
            params.put("id", this.order.getId());
            HttpClient.postAsync("http://www.server.example/app/orderSmart/orderFinishV12",
                    HttpClient.getRequestParams(params),
                    new OrderFinishCallback(this, listener, context));
        }
    }

    public interface GiftListener {
        void onGiftSent(OrderEntity order, String canCall, String canText, String msg);

        void onGiftFailed(String msg);
    }
}
