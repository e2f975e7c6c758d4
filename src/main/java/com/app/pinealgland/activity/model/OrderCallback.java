/*
 * Parses the current-order response of ChatManager.fetchCurrentOrder into an OrderEntity and
 * passes it to the OrderListener. On a network error it forwards the server message instead.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCallback extends ResponseHandler {

    final ChatManager manager;
    final ChatManager.OrderListener listener;

    OrderCallback(ChatManager manager,
            ChatManager.OrderListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject data) {
        // If data is missing or malformed, the JSONException is only printed and neither onOrder
        // nor onError is called.
        try {
            JSONObject object = data.getJSONObject("data");
            OrderEntity entity = new OrderEntity();
            entity.parse(object);
            listener.onOrder(entity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable,String name, String message) {
        listener.onError(message);
    }

}
