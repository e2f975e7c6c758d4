/*
 * Completes an order status change. On either outcome it removes the loading dialog and passes the
 * requested status to the optional OrderUpdateCallback. On success it also logs the reply and
 * writes the new status and duration into the local order.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * 订单变更回调
 */
class ChatOrderCallback extends ResponseHandler {
    final ChatActivity activity;
    final OrderEntity order;
    final String status;
    final int duration;
    final ChatActivity.OrderUpdateCallback callback;

    ChatOrderCallback(ChatActivity activity, OrderEntity order, String status, int duration, ChatActivity.OrderUpdateCallback callback) {
        this.activity = activity;
        this.order = order;
        this.status = status;
        this.duration = duration;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        activity.cancelLoadingDialog();
        AppLogger.error(response.toString());
        // The local order changes only after the server accepts the update, so an error leaves it
        // as it was.
        order.setServiceStatus(status);
        order.setActualDuration(String.valueOf(duration));
        // Status "4" also clears the message adapter's call-paid flag and pushes the order to the
        // phone view through updatePhoneOrder.
        if (status.equals("4")) {
            activity.chatMessageFm.adapter.setIsCallPaid(false);
            activity.updatePhoneOrder(order);
        }
        if (callback != null) {
            callback.onSuccess(status);
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String errorNo, String strMsg) {
        activity.cancelLoadingDialog();
        if (callback != null) {
            callback.onError(status);
        }
    }
}
