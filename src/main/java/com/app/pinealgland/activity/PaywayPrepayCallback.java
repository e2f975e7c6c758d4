/*
 * Builds PaywayActivity.order from the reply's data.orderData and adds data.prepay_id, which
 * PaywayFinishCallback later hands to WeChat Pay. The pay callback receives productName and
 * productDescription as subject and body. Failures close the loading dialog, clear isPaying and
 * toast.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PaywayPrepayCallback extends ResponseHandler {
    final PaywayActivity activity;
    final PaywayActivity.PayCallback callback;

    PaywayPrepayCallback(PaywayActivity paywayActivity, PaywayActivity.PayCallback payCallback) {
        this.activity = paywayActivity;
        this.callback = payCallback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        this.activity.order = new OrderEntity();
        try {
            // If any of the four keys is missing, the JSONException path runs, possibly after the
            // order was partly filled, and the callback is skipped.
            this.activity.order.parse(response.getJSONObject("data").getJSONObject("orderData"));
            this.activity.order.setPrepay_id(response.getJSONObject("data").getString("prepay_id"));
            if (this.callback != null) {
                this.callback.onResult(response.getJSONObject("data").getString("productName"), response.getJSONObject("data").getString("productDescription"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.isPaying = false;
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
