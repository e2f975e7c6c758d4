/*
 * Handles the reply to a recharge order request and starts payment through the channel the user
 * checked, using the trade details in data.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeOrderCallback extends ResponseHandler {

    final RechargeActivity activity;
    /**
     * Channel code passed on to the bank payment module only.
     */
    final String channel;

    RechargeOrderCallback(RechargeActivity activity, String channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            AppLogger.error(response.toString());
            final JSONObject data = response.getJSONObject("data");
            // A fresh order replaces any previous one. prepay_id is read for every reply, so its
            // absence fails even an Alipay or bank payment.
            activity.order = new OrderEntity();
            activity.order.setPrepay_id(response.getJSONObject("data")
                    .getString("prepay_id"));
            // Flags are tested in this order and only the first one set pays; with none set,
            // nothing happens.
            if (activity.alipayChecked) {
                activity.alipayPay.pay(data.getString("tradeNO"), data.getString("money"), "云杉充值", "云杉充值", activity);
            } else if (activity.weixinChecked) {
                activity.weixinPay.pay(activity.order.getPrepay_id());
            } else if (activity.bankChecked) {
                activity.bankPay.pay("云杉充值", channel, activity.amount, data.getString("tradeNO"), data.getString("userCreate"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure goes to the error path, which only dismisses the loading dialog.
            onErrorResponse(null, "", "服务器数据格式错误！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String msg) {
        activity.cancelLoadingDialog();
    }

}
