/*
 * Turns the create-order reply into a payment. It reads the data object, stores a new OrderEntity
 * holding prepay_id on the RechargePopup, and starts Alipay or WeChat Pay according to the popup's
 * flags. A missing key ends in onErrorResponse with a data-format message.
 */
package com.app.pinealgland.widget;

import android.app.Activity;

import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeOrderCallback extends ResponseHandler
{

    final RechargePopup owner;

    RechargeOrderCallback(RechargePopup owner)
    {
        this.owner = owner;
    }

    @Override
    protected void onSuccessResponse(JSONObject response)
    {
        try
        {
            JSONObject jsonObject = response.getJSONObject("data");
            this.owner.order = new OrderEntity();
            // prepay_id is read before the provider check, so a reply without it stops the Alipay
            // path as well.
            this.owner.order.setPrepay_id(response.getJSONObject("data").getString("prepay_id"));
            // The two flags are tested separately, and RechargePopup always sets them as
            // opposites, so one provider starts.
            if (this.owner.useAlipay)
            {
                this.owner.alipayPay.pay(jsonObject.getString("tradeNO"), jsonObject.getString("money"), "星河充值", "星河充值", (Activity) this.owner.context);
            }
            if (this.owner.useWeixin)
            {
                this.owner.weixinPay.pay(this.owner.order.getPrepay_id());
            }
            return;
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Reached only when a JSONException skipped the return above.
        onErrorResponse(null, "", "服务器数据格式错误！");
    }

    @Override
    protected void onErrorResponse(Throwable error, String errorCode, String errorMessage)
    {
    }
}
