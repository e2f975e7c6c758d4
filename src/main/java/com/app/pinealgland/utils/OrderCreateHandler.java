/*
 * Handles the response to an order-creation request for GuobiPayHelper. On success it parses the
 * "data" object into a new OrderEntity stored on the helper, then calls the pay callback. A
 * JSONException while parsing is routed into onErrorResponse, which reports failure to the same
 * callback.
 */
package com.app.pinealgland.utils;

import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCreateHandler extends ResponseHandler {

    final GuobiPayHelper payHelper;
    final GuobiPayHelper.PayCallback callback;

    OrderCreateHandler(GuobiPayHelper payHelper, GuobiPayHelper.PayCallback callback) {
        this.payHelper = payHelper;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject root) {
        this.payHelper.order = new OrderEntity();
        try {
            this.payHelper.order.parse(root.getJSONObject("data"));
            if (this.callback != null) this.callback.onSuccess();
        } catch (JSONException e) {
            e.printStackTrace();
            this.onErrorResponse(null, "", "服务器数据格式错误！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String msg, String resultCode) {
        this.callback.onFailure();
    }

}
