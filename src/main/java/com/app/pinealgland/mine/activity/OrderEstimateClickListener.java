/*
 * Starts rating an order's other user: it asks the server for that user's extra profile by uid,
 * and EstimateUserCallback, given this listener, uses the reply together with this order and
 * adapter to open the rating screen.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

class OrderEstimateClickListener implements View.OnClickListener {

    final OrderEntity order;
    final MyOrderActivity.OrderAdapter adapter;

    OrderEstimateClickListener(MyOrderActivity.OrderAdapter adapter, OrderEntity order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> pp = new HashMap<>();
        pp.put("uid", order.getUserInfo().getUid());
        HttpClient.postAsync("http://www.app-host.example/app/user/getUserExtra", HttpClient.getRequestParams(pp), new EstimateUserCallback(this));
    }
}
