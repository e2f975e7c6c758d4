/*
 * Handles the reply to settling an order from the account balance, which PaywayFinishCallback
 * sends when no third-party amount is due. On success it closes the pay flow and lowers the cached
 * balance. On failure it unlocks the pay button and isPaying so the user can retry.
 */
package com.app.pinealgland.activity;

import android.content.Intent;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.NumberUtils;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONObject;

class BalancePayCallback extends ResponseHandler {
    final PaywayFinishCallback parent;

    BalancePayCallback(PaywayFinishCallback paywayFinishCallback) {
        this.parent = paywayFinishCallback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        this.parent.activity.finishPayFlow();
        this.parent.activity.showToast("支付成功", false);
        // balancePayMoney is a string, so it is parsed here. The new balance is then written to
        // Account and broadcast as text under the "refreshBalance" action.
        this.parent.activity.balance = NumberUtils.subtractFloat(this.parent.activity.balance, Float.parseFloat(this.parent.activity.balancePayMoney));
        Account.getInstance().setMoney("" + this.parent.activity.balance);
        Intent intent = new Intent("refreshBalance");
        intent.putExtra("balance", "" + this.parent.activity.balance);
        this.parent.activity.sendBroadcast(intent);
    }

    @Override
    protected void onErrorResponse(Throwable error, String content, String message) {
        this.parent.activity.payButton.setEnabled(true);
        this.parent.activity.isPaying = false;
        ToastUtils.showShortToast(this.parent.activity.activity, "余额支付失败，请重试！" + message);
        this.parent.activity.hideLoading();
    }
}
