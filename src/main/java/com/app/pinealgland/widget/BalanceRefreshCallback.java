/*
 * Handles the JSON reply of a balance request made for a RechargePopup. The money string from the
 * data object is saved on the Account singleton and broadcast as a refreshBalance intent through
 * the popup's context. ZhiboRewardPresenter.rewardCallBack is then invoked.
 */
package com.app.pinealgland.widget;

import android.content.Intent;

import com.app.pinealgland.activity.presenter.ZhiboRewardPresenter;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额刷新回调
 */
class BalanceRefreshCallback extends JsonResponseHandler {

    final RechargePopup host;

    BalanceRefreshCallback(RechargePopup host) {
        this.host = host;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        try {
            // getJSONObject and getString throw JSONException when a key is missing, so in that
            // case the account, the broadcast and the reward callback are all left untouched.
            JSONObject dataObject = jsonObject.getJSONObject("data");
            String money = dataObject.getString("money");

            // 更新余额显示
            Intent intent = new Intent("refreshBalance");
            Account.getInstance().setMoney(money);
            intent.putExtra("balance", money);
            host.context.sendBroadcast(intent);

            ZhiboRewardPresenter.rewardCallBack.onReward(2, "0.00");

        } catch (JSONException exception) {
            exception.printStackTrace();
            onErrorResponse(null, "", "");
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String s, String s1) {

    }
}
