/*
 * Handles the server reply to a refund cancellation for one order row: on success it sets that
 * row's cancel-refund flag to "0", redraws the shared list and shows a toast; a failed reply
 * leaves the order and list unchanged and shows nothing.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class CancelRefundCallback extends ResponseHandler {

    final MyOrderActivity activity;
    final int position;

    CancelRefundCallback(MyOrderActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        OrderEntity order = (OrderEntity) MyOrderActivity.adapter.getItem(position);
        order.setCancelRefun("0");
        MyOrderActivity.adapter.notifyDataSetChanged();
        activity.showToast("取消退款成功", false);
    }

    @Override
    protected void onErrorResponse(Throwable error, String errno, String errmsg) {

    }
}
