/*
 * Parses the order in the reply's "data" into PaywayActivity.order and calls the pay callback with
 * a fixed subject and body. Nothing is logged on success. Errors close the loading dialog, clear
 * isPaying, log the message at error level under the tag "info" and toast it.
 */
package com.app.pinealgland.activity;

import android.util.Log;

import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PaywayOrderLoggingCallback extends ResponseHandler {
    final PaywayActivity activity;
    final PaywayActivity.PayCallback callback;

    PaywayOrderLoggingCallback(PaywayActivity paywayActivity, PaywayActivity.PayCallback payCallback) {
        this.activity = paywayActivity;
        this.callback = payCallback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        this.activity.order = new OrderEntity();
        try {
            this.activity.order.parse(response.getJSONObject("data"));
            if (this.callback != null) {
                this.callback.onResult("示例应用", "示例应用");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.isPaying = false;
            // A JSON failure lands in the same handler with a null Throwable, so it is logged and
            // toasted like a request error.
            onErrorResponse(null, "", "服务器数据格式错误！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String content, String message) {
        this.activity.cancelLoadingDialog();
        this.activity.isPaying = false;
        Log.e("info", message);
        ToastUtils.showShortToast(this.activity.activity, "" + message);
    }
}
