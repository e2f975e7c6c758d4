/*
 * Response handler for a gift order request. On success it stores the returned gold balance
 * globally, sets the activity's result, closes the screen and shows the server message. For
 * activity type "3" paid with type "12" or "13", it also rebuilds the order from the response and
 * returns it when the server allows a call or text. An error only shows its message and leaves the
 * screen open.
 */
package com.app.pinealgland.activity;

import android.app.Activity;
import android.content.Intent;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class GiftTourOrderCallback extends ResponseHandler {
    final GiftPlayTourActivity activity;
    final String payType;

    GiftTourOrderCallback(GiftPlayTourActivity activity2, String str) {
        super();
        activity = activity2;
        payType = str;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            // This runs for every successful response, so the global balance is updated even if a
            // later field is missing and parsing stops before the screen closes.
            AppApplication.goldNum = String.valueOf(data.getInt("goldNum"));
            if ("3".equals(this.activity.activityType) && ("12".equals(this.payType) || "13".equals(this.payType))) {
                String canText = data.getString("canText");
                String canCall = data.getString("canCall");
                JSONObject orderJson = data.getJSONObject("order");
                String orderId = orderJson.getString("orderid");
                OrderEntity orderEntity = new OrderEntity();
                orderEntity.parse(orderJson);
                orderEntity.setId(orderId);
                orderEntity.setBuy_uid(Account.getInstance().getUid());
                orderEntity.setActualDuration("0");
                orderEntity.setPackType("");
                // Example: canCall "0" and canText "1" returns the order. If both are "0", no
                // result is set here, yet the screen still finishes below.
                if ("1".equals(canCall) || "1".equals(canText)) {
                    Intent intent = new Intent();
                    intent.putExtra("order", orderEntity);
                    this.activity.setResult(Activity.RESULT_OK, intent);
                }
            } else {
                this.activity.setResult(Activity.RESULT_OK);
            }
            this.activity.finish();
            this.activity.showToast(jsonObject.getString("msg"), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String content, String errorMessage) {
        this.activity.showToast(errorMessage, false);
    }
}
