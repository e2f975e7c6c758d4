/*
 * Turns the create-order reply into PaywayActivity.order and hands a fixed subject and body to the
 * pay callback. A JSON error or a request error closes the loading dialog, clears isPaying and
 * toasts the message.
 */
package com.app.pinealgland.activity;

import android.util.Log;

import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PaywayOrderAltCallback extends ResponseHandler {
    final PaywayActivity activity;
    final PaywayActivity.PayCallback callback;

    PaywayOrderAltCallback(PaywayActivity paywayActivity, PaywayActivity.PayCallback payCallback) {
        this.activity = paywayActivity;
        this.callback = payCallback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        Log.v("response", ""+ response);
        // The new OrderEntity is assigned before parsing, so after a parse failure activity.order
        // holds whatever parse had filled in.
        this.activity.order = new OrderEntity();
        try {
            this.activity.order.parse(response.getJSONObject("data"));
            if (this.callback != null) {
                this.callback.onResult("示例应用", "示例应用");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.isPaying = false;
            // The null Throwable and the fixed server-format message go through the same handler
            // as network errors.
            onErrorResponse(null, "", "服务器数据格式错误！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String content, String message) {
        this.activity.cancelLoadingDialog();
        this.activity.isPaying = false;
        ToastUtils.showShortToast(this.activity.activity, "" + message);
    }
}
