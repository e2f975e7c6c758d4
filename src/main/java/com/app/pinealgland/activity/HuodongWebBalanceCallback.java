/*
 * Updates the stored account balance from a server reply: it saves data.money on the Account
 * singleton and broadcasts it with the "refreshBalance" action, and errors only close the loading
 * dialog.
 */
package com.app.pinealgland.activity;

import android.content.Intent;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class HuodongWebBalanceCallback extends ResponseHandler {

    final HuodongWebActivity activity;

    HuodongWebBalanceCallback(HuodongWebActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject object) {
        try {
            JSONObject data = object.getJSONObject("data");
            String money = data.getString("money");

            Intent balanceIntent = new Intent("refreshBalance");
            // The balance is set on Account before the broadcast is sent, so a receiver can read
            // either the extra or Account.
            Account.getInstance().setMoney(money);
            balanceIntent.putExtra("balance", money);
            activity.sendBroadcast(balanceIntent);

        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply is routed to onErrorResponse, so the loading dialog is closed in
            // that case too.
            onErrorResponse(null,"","服务器数据格式错误！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable t, String errorNo, String strMsg) {
        activity.cancelLoadingDialog();
    }
}
