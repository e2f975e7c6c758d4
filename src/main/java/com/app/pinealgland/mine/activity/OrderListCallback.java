/*
 * Turns the server's order list reply into the static MyOrderActivity.orders list, switches
 * between the list and the empty area, and hands the list to the paging callback. Parse failures
 * go into the same error path as server errors, so a malformed reply reaches the paging callback
 * as onError rather than onSuccess.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderListCallback extends ResponseHandler {

    final MyOrderActivity.OrderDataSource adapter;
    final DataCallback callback;

    OrderListCallback(MyOrderActivity.OrderDataSource adapter, DataCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // The shared list is emptied before parsing, so a reply that fails part way leaves it
        // empty or partly filled rather than holding the previous page.
        MyOrderActivity.orders.clear();
        JSONObject json;
        try {
            json = response.getJSONObject("data");
            AppLogger.error(json.toString());

            // The visibility choice follows "count", while the loop follows the length of "list";
            // e.g. count 0 shows the empty area and passes an empty list to onSuccess.
            if (json.getInt("count") > 0) {
                JSONArray jsonArray = json.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    OrderEntity order = new OrderEntity();
                    order.parse(jsonArray.getJSONObject(i));
                    MyOrderActivity.orders.add(order);
                }
                MyOrderActivity.emptyArea.setVisibility(View.GONE);
                MyOrderActivity.listView.setVisibility(View.VISIBLE);
            } else {
                MyOrderActivity.emptyArea.setVisibility(View.VISIBLE);
                MyOrderActivity.listView.setVisibility(View.GONE);
            }

            callback.onSuccess(MyOrderActivity.orders);
        } catch (JSONException e) {
            e.printStackTrace();
            onErrorResponse(null, "", "没有更多的数据可更新！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String errno, String errmsg) {
        // With no connection, a fixed offline message replaces whatever errmsg the server or the
        // parse failure supplied.
        if (!AppApplication.isConnected) {
            callback.onError("貌似没网络哦~");
        } else {
            callback.onError(errmsg);
        }
    }
}
