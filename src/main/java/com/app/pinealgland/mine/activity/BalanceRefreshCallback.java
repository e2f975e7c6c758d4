/*
 * Handles the balance query after a recharge. It reads data.money from the reply and shows it
 * formatted. It then stores the value on the shared Account and broadcasts a "refreshBalance"
 * intent carrying it as "balance".
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class BalanceRefreshCallback extends ResponseHandler {
    final RechargeSucActivity activity;

    BalanceRefreshCallback(RechargeSucActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        // Dismissed first so the dialog closes on success and on a parse failure alike.
        activity.cancelLoadingDialog();
        try {
            String money = jsonObject.getJSONObject("data").getString("money");
            activity.balanceView.setText(activity.getString(
                    R.string.listener_price, money));
            Intent intent = new Intent("refreshBalance");
            Account.getInstance().setMoney(money);
            intent.putExtra("balance", money);
            activity.sendBroadcast(intent);
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply goes to the error path, which only dismisses the dialog again, so
            // the balance view keeps its old text.
            onErrorResponse(null, "", "服务器数据格式错误！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String msg) {
        activity.cancelLoadingDialog();
    }
}
