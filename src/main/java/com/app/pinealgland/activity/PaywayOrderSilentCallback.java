/*
 * Parses the order in the reply's "data" into PaywayActivity.order and calls the pay callback with
 * a fixed subject and body. Errors only close the loading dialog and clear isPaying, so the user
 * sees no message.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class PaywayOrderSilentCallback extends ResponseHandler {
    final PaywayActivity activity;
    final PaywayActivity.PayCallback callback;

    PaywayOrderSilentCallback(PaywayActivity paywayActivity, PaywayActivity.PayCallback payCallback) {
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
            // The fixed message passed here is never displayed, because this class's
            // onErrorResponse ignores it.
            onErrorResponse(null, "", "服务器数据格式错误！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String content, String message) {
        this.activity.cancelLoadingDialog();
        this.activity.isPaying = false;
    }
}
