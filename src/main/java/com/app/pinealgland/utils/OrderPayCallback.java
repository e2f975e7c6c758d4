/*
 * Runs the second payment step once an order has been created: onSuccess sends the created order's
 * id to the order-finish endpoint, and OrderFinishHandler reads this object's params and listener
 * to complete. A creation failure goes straight to the listener.
 */
package com.app.pinealgland.utils;

import com.app.pinealgland.activity.ApplyLiveActivity;
import com.app.pinealgland.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

class OrderPayCallback implements GuobiPayHelper.PayCallback {

    final GuobiPayHelper payHelper;
    final Map params;
    final ApplyLiveActivity.LiveActionCallback listener;

    OrderPayCallback(final GuobiPayHelper payHelper, Map params, final ApplyLiveActivity.LiveActionCallback listener) {
        this.payHelper = payHelper;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        final Map<String, String> map = new HashMap<>();
        // Relies on payHelper.order having been set by OrderCreateHandler before it invoked
        // onSuccess.
        map.put("id", payHelper.order.getId());

        HttpClient.postAsync("http://www.app-server.example/app/orderGold/orderFinish", HttpClient.getRequestParams(map), new OrderFinishHandler(this));
    }

    @Override
    public void onFailure() {
        if (listener != null) listener.onFailure();
    }

}
