/*
 * Applies a service status change to a local OrderEntity only after the server accepts it, then
 * notifies an optional listener. Status "4" also delivers the updated order.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class OrderStatusCallback extends ResponseHandler {
    final ChatModel chatModel;
    final OrderEntity order;
    final String serviceStatus;
    final int duration;
    final ChatModel.UpdateOrderListener callback;

    OrderStatusCallback(ChatModel model, OrderEntity entity, String serviceStatus, int duration, ChatModel.UpdateOrderListener callback) {
        this.chatModel = model;
        this.order = entity;
        this.serviceStatus = serviceStatus;
        this.duration = duration;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // The order is changed only on success, so on error it keeps its previous status and
        // duration.
        this.order.setServiceStatus(this.serviceStatus);
        // duration is stored as text, so 90 becomes "90".
        this.order.setActualDuration(String.valueOf(this.duration));
        if (this.callback != null) {
            this.callback.onStatusChanged(this.serviceStatus);
            // Only status "4" also passes the whole order to onOrderUpdated; other statuses get
            // just onStatusChanged.
            if (this.serviceStatus.equals("4")) {
                this.callback.onOrderUpdated(this.order);
            }
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String content, String msg) {
        if (this.callback != null) {
            // The listener receives the status that was attempted, not a server message.
            this.callback.onError(this.serviceStatus);
        }
    }
}
