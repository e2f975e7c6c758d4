/*
 * Runs once an order exists. If a third-party amount is due, it launches Alipay, WeChat Pay or
 * both, depending on which flags are set, and then hides the loader. Otherwise it asks the server
 * to settle the order and passes the reply to BalancePayCallback.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

class PaywayFinishCallback implements PaywayActivity.PayCallback {
    final PaywayActivity activity;

    PaywayFinishCallback(PaywayActivity paywayActivity) {
        this.activity = paywayActivity;
    }

    @Override
    public void onResult(String subject, String body) {
        // thirdPayMoney is a static Float on PaywayActivity. Example: 12.5 launches the chosen
        // payment, while 0.0 posts the order id.
        if (PaywayActivity.thirdPayMoney.floatValue() > 0.0F) {
            if (this.activity.isAlipaySelected) {
                this.activity.alipayHandler.pay(this.activity.order.getTradeNO(), "" + String.valueOf(PaywayActivity.thirdPayMoney), subject, body, this.activity);
            }
            if (this.activity.isWechatSelected) {
                this.activity.weixinPayHandler.pay(this.activity.order.getPrepay_id());
            }
            this.activity.hideLoading();
            return;
        }
        // Nothing left to pay through a third party: settle the order from the balance
        Map<String, String> params = new HashMap<>();
        params.put("id", this.activity.order.getId());
        HttpClient.postAsync("http://www.shop.example/app/orderSmart/orderFinishV12", HttpClient.getRequestParams(params), new BalancePayCallback(this));
    }
}
