/*
 * Response handler for the gift order request. It closes the loading dialog, then reads the data
 * object: its order becomes a new OrderEntity on GiftActivity, and its canCall and canText strings
 * go to chatType and orderType. initLifecycleHelper runs only after all of these are set.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class GiftOrderCallback extends ResponseHandler {
    final GiftActivity activity;

    GiftOrderCallback(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        activity.cancelLoadingDialog();
        try {
            JSONObject data = response.getJSONObject("data").getJSONObject("order");
            activity.chatType = response.getJSONObject("data").getString("canCall");
            activity.orderType = response.getJSONObject("data").getString("canText");
            activity.order = new OrderEntity();
            activity.order.parse(data);
            activity.initLifecycleHelper();
        } catch (JSONException e) {
            // On malformed JSON the error is only printed, so initLifecycleHelper is not called
            // and fields already assigned stay set.
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String content, String message) {
        activity.cancelLoadingDialog();
    }
}
