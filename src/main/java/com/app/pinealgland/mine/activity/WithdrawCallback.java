/*
 * Applies the account-money answer to the gift screen. Each key present under "data" updates
 * shared state. When select-all is on, the selection is rebuilt so that a new defaultAmount shows
 * at once.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles User/GetUserMoney for the gift screen: the balance ("money") is stored and broadcast as
 * "refreshBalance"; "rewardMoney", the worth of all gifts not yet exchanged, becomes the
 * select-all amount and "rewardNote" the text behind "说明". Absent keys change nothing.
 */
class WithdrawCallback extends ResponseHandler {
    /**
     * The screen whose defaultAmount and rewardNote fields this callback fills.
     */
    final GainMyGiftActivity activity;

    WithdrawCallback(GainMyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            // A response with no object under "data" throws JSONException, which is caught below,
            // so nothing changes.
            JSONObject data = response.getJSONObject("data");
            if (data.has("money")) {
                String balance = data.getString("money");
                Account.getInstance().setMoney(balance);
                Intent intent = new Intent("refreshBalance");
                intent.putExtra("balance", balance);
                activity.sendBroadcast(intent);
            }
            if (data.has("rewardMoney")) {
                activity.defaultAmount = data.getString("rewardMoney");
            }
            if (data.has("rewardNote")) {
                activity.rewardNote = data.getString("rewardNote");
            }
            // Rebuilt only under select-all, because only then does updateSelection use
            // defaultAmount.
            if (activity.selectAllBox.isChecked()) {
                SelectAllCheckedListener.updateSelection(activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        // Errors are only logged, and the screen's fields keep whatever values they had before.
        AppLogger.verbose("GetUserMoney: " + message);
    }
}
