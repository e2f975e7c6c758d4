/*
 * Parses an order-info reply into CallInPresnder: it replaces the presenter's order, copies the
 * Agora keys when they are present, then tells the listener to refresh.
 */
package com.app.pinealgland.activity.presender;

import com.app.pinealgland.activity.presenter.ChatPresenter;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取订单信息回调
 */
class OrderInfoCallback extends ResponseHandler {
    final CallInPresnder presenter;
    final ChatPresenter.RefreshCallback listener;

    OrderInfoCallback(CallInPresnder presenter, ChatPresenter.RefreshCallback listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            // The new order is assigned before parsing, so a JSON error part-way leaves the
            // presenter with a partly filled order, and the listener is not called.
            presenter.order = new OrderEntity();
            presenter.order.parse(response.getJSONObject("data").getJSONObject("orderInfo"));
            // Both keys are read only when fromAgoraKey exists; toAgoraKey is then required, and
            // if it is absent a JSONException is thrown.
            if (response.getJSONObject("data").has("fromAgoraKey")) {
                presenter.keyAgora = response.getJSONObject("data").getString("fromAgoraKey");
                presenter.toKeyAgora = response.getJSONObject("data").getString("toAgoraKey");
            }
            if (listener != null) {
                listener.onRefresh();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String msg) {

    }
}
