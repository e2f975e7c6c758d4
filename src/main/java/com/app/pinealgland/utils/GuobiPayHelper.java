/*
 * Submits purchase orders over HTTP and decides how a price can be paid from the user's gold
 * balance and wallet. createOrder wraps the caller's callback in OrderPayCallback and posts the
 * parameters to the order endpoint. The HttpClient reply is handed to OrderCreateHandler together
 * with that PayCallback.
 */
package com.app.pinealgland.utils;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.activity.ApplyLiveActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.HttpClient;

import java.util.Map;

public class GuobiPayHelper {
    OrderEntity order;
    private static GuobiPayHelper instance;

    public static GuobiPayHelper getInstance() {
        if (instance == null) {
            instance = new GuobiPayHelper();
        }
        return instance;
    }

    /**
     * Returns false on every call; the outcome only arrives later through callback.
     */
    public boolean createOrder(Map<String, String> pamars, ApplyLiveActivity.LiveActionCallback callback) {

        postCreateOrder(pamars, new OrderPayCallback(this, pamars, callback));

        return false;
    }

    private void postCreateOrder(final Map<String, String> pamars, PayCallback callback) {

        String url = "http://www.app.example/app/purchase/CreateOrder";

        HttpClient.postAsync(url, HttpClient.getRequestParams(pamars), new OrderCreateHandler(this, callback));
    }

    public static final String ZHIBO_GUOBI_PAY_YES = "zhibo_guobi_pay_yes";//国币支付成功
    public static final String ZHIBO_GUOBI_PAY_NO = "zhibo_guobi_pay_no";//国币支付失败

    interface PayCallback {
        public void onSuccess();

        public void onFailure();
    }

    /**
     * Returns 1 when goldNum alone covers price, 2 when gold plus converted wallet money covers
     * it, and 0 otherwise. For example, goldNum "8" and price 5 give 1. Non-numeric balances make
     * parseFloat throw NumberFormatException.
     */
    public int hudgePay(float price) {

        if (Float.parseFloat(AppApplication.goldNum) >= price) {
            return 1;//国币支付
        } else if (Float.parseFloat(calculateGoldDiff()) >= price) {
            return 2;//钱包 + 自动兑换
        } else {
            return 0;//充值
        }

    }

    private String calculateGoldDiff() {
        // The wallet money is multiplied by 6.0 before it is combined with goldNum.
        return NumberUtils.addStrings(AppApplication.goldNum, NumberUtils.multiplyFloat(6.0F, Float.parseFloat(Account.getInstance().getMoney())) + "");
    }
}
