/*
 * Handles the gift order reply from GiftSender.sendGift. It stores canCall, canText and the parsed
 * OrderEntity on the sender, then continues with completePayment.
 */
package com.app.pinealgland.activity.model;

import android.app.Activity;

import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class OrderInfoCallback extends ResponseHandler {
    final GiftSender sender;
    final Activity activity;
    final GiftSender.GiftListener listener;

    OrderInfoCallback(GiftSender sender, Activity activity, GiftSender.GiftListener listener) {
        this.sender = sender;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            JSONObject orderJsonObject = response.getJSONObject("data").getJSONObject("order");
            // canCall, canText and the order must be set before completePayment, which reads them
            // from the sender; a missing key aborts the flow through the JSONException branch.
            this.sender.canCall = response.getJSONObject("data").getString("canCall");
            this.sender.canText = response.getJSONObject("data").getString("canText");
            this.sender.order = new OrderEntity();
            this.sender.order.parse(orderJsonObject);
            // The Activity given to sendGift is passed on, since completePayment casts it to
            // Activity for Alipay.
            this.sender.completePayment(activity, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String content, String msg) {

    }
}
