/*
 * Reports the outcome of an order service-status change. On success it writes the new status into
 * the presenter's order, if one is loaded, and passes the status to the listener's onSuccess. On
 * failure only the listener's onError receives it; the listener may be null.
 */
package com.app.pinealgland.activity.presender;

import com.app.pinealgland.activity.ChatActivity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * 订单服务状态发生改变回调
 */
class ServiceStatusCallback extends ResponseHandler {
    final CallInPresnder presenter;
    final String serviceStatus;
    final ChatActivity.OrderUpdateCallback listener;

    ServiceStatusCallback(CallInPresnder presenter, String serviceStatus, ChatActivity.OrderUpdateCallback listener) {
        this.presenter = presenter;
        this.serviceStatus = serviceStatus;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        if (presenter.order != null) {
            presenter.order.setServiceStatus(serviceStatus);
        }
        if(serviceStatus.equals("4")){
        }
        if (listener != null) {
            listener.onSuccess(serviceStatus);
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String msg) {
        if (listener != null) {
            listener.onError(serviceStatus);
        }
    }
}
