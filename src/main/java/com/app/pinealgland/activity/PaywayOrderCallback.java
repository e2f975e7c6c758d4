/*
 * Parses the order in the reply's "data" object into PaywayActivity.order and calls the pay
 * callback with a fixed subject and body. All failures share one path that closes the loading
 * dialog, clears isPaying and toasts the message.
 */
package com.app.pinealgland.activity;

import android.util.Log;

import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PaywayOrderCallback extends ResponseHandler {
    final PaywayActivity activity;
    final PaywayActivity.PayCallback callback;

    PaywayOrderCallback(PaywayActivity paywayActivity, PaywayActivity.PayCallback payCallback) {
        this.activity = paywayActivity;
        this.callback = payCallback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        Log.v("response", "" + response);
        this.activity.order = new OrderEntity();
        try {
            this.activity.order.parse(response.getJSONObject("data"));
            if (this.callback != null) {
                this.callback.onResult("示例应用", "示例应用");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.isPaying = false;
            // A malformed reply reuses onErrorResponse with a null Throwable and a fixed message,
            // so isPaying is set to false twice.
            onErrorResponse(null, "", "服务器数据格式错误！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String content, String message) {
        this.activity.cancelLoadingDialog();
        this.activity.isPaying = false;
        // Concatenating with "" turns a null message into the text "null" rather than throwing.
        ToastUtils.showShortToast(this.activity.activity, "" + message);
    }
}
