/*
 * Handles the response to the order-finish request made by OrderPayCallback and updates the
 * locally held gold balance. An empty or "0.00" balancePayMoney in the parent's params is first
 * rewritten to "0", then subtracted from AppApplication.goldNum. The parent's listener, when set,
 * is told the outcome.
 */
package com.app.pinealgland.utils;

import android.text.TextUtils;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

import java.math.BigDecimal;

class OrderFinishHandler extends ResponseHandler {

    final OrderPayCallback parent;

    OrderFinishHandler(final OrderPayCallback parent) {
        this.parent = parent;
    }

    @Override
    protected void onSuccessResponse(JSONObject root) {
        //校正
        if (TextUtils.isEmpty((String)this.parent.params.get("balancePayMoney"))||"0.00".equals(this.parent.params.get("balancePayMoney")))
            this.parent.params.put("balancePayMoney","0");
        BigDecimal result = new BigDecimal(NumberUtils.subtractStrings(AppApplication.goldNum , (String) this.parent.params.get("balancePayMoney")));
        // Adds 6 until the result is not negative; for example, -10 becomes -4 and then 2.
        while(result.signum()<0) {
            result = result.add(BigDecimal.valueOf(6));
        }
        AppApplication.goldNum = result.toPlainString();
        if (this.parent.listener != null) this.parent.listener.onSuccess();
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String msg, String resultCode) {
        if (this.parent.listener != null) this.parent.listener.onFailure();
    }

}
