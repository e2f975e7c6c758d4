/*
 * Handles the balance reply on the withdraw screen. The new money value is stored in the shared
 * Account and broadcast as "refreshBalance" with a "balance" extra, then the loading dialog is
 * dismissed and the screen closes.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class BalanceRefreshCallback2 extends ResponseHandler {
    final WithdrawActicity activity;

    BalanceRefreshCallback2(WithdrawActicity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            String money = data.getString("money");
            Intent intent = new Intent("refreshBalance");
            Account.getInstance().setMoney(money);
            intent.putExtra("balance", money);
            this.activity.sendBroadcast(intent);
            this.activity.cancelLoadingDialog();
            this.activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
            this.onErrorResponse((Throwable) null, "", "服务器数据格式错误！");
        }

    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        this.activity.cancelLoadingDialog();
    }
}
