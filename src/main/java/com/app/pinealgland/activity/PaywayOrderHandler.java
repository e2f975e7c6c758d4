/*
 * Handles the create-order response for the payment screen. It parses the "data" object into a new
 * OrderEntity stored on the activity, then calls the pay callback, if one is set, with two fixed
 * strings. A parse error or a request error ends the attempt: the loading dialog closes, isPaying
 * is cleared and the message is toasted.
 */
package com.app.pinealgland.activity;

import android.util.Log;

import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PaywayOrderHandler extends ResponseHandler {
    private final PaywayActivity activity;

    private final PaywayActivity.PayCallback listener;

    PaywayOrderHandler(PaywayActivity activity, PaywayActivity.PayCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        Log.v("response", "" + response);
        // The order is replaced before parsing, so after a parse failure the activity holds an
        // empty or partly filled entity.
        activity.order = new OrderEntity();
        try {
            activity.order.parse(response.getJSONObject("data"));
            if (null != listener) {
                listener.onResult("示例科技", "示例科技");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.isPaying = false;
            // A parse failure goes through the same error path as a failed request, with a
            // server-data-format message.
            onErrorResponse(null, "", "服务器数据格式错误！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable cause, String errorCode, String message) {
        activity.cancelLoadingDialog();
        activity.isPaying = false;
        ToastUtils.showShortToast(activity.activity, "" + message);
    }
}
