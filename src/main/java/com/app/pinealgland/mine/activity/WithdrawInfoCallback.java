/*
 * Fills the withdraw-cash form from the server. The payout account details and the three gift
 * maxima are stored on the activity, the inputs start at their maxima, and each total label is
 * filled. The focus listeners later clamp edits against these same gift1Max to gift3Max strings.
 * They parse those strings with Integer.valueOf, so the strings must hold numbers before any field
 * loses focus.
 */
package com.app.pinealgland.mine.activity;

import android.util.Log;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.NumberUtils;

import org.json.JSONException;
import org.json.JSONObject;

class WithdrawInfoCallback extends ResponseHandler {
    final WithdrawcashActivity activity;

    WithdrawInfoCallback(WithdrawcashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        Log.e("0", "0");
        AppLogger.verbose(response + "1");

        try {
            JSONObject data = response.getJSONObject("data");
            this.activity.giftTypeTwo = data.getString("alipay_name");
            this.activity.giftTypeOne = data.getString("alipay_account");
            this.activity.totalLabel = data.getString("bank_name");
            this.activity.giftTypeThree = data.getString("bank_card_no");
            this.activity.gift1Max = data.getString("gift1_total");
            this.activity.gift2Max = data.getString("gift2_total");
            this.activity.gift3Max = data.getString("gift3_total");
            // Without an Alipay name the bank card is shown instead
            if (this.activity.giftTypeTwo.length() == 0) {
                this.activity.typeText.setText(this.activity.totalLabel);
                this.activity.cardNumText.setText(this.activity.giftTypeThree);
            } else {
                this.activity.typeText.setText(this.activity.giftTypeTwo);
                this.activity.cardNumText.setText(this.activity.giftTypeOne);
            }

            this.activity.gift1Input.setText(this.activity.gift1Max);
            this.activity.gift2Input.setText(this.activity.gift2Max);
            this.activity.gift3Input.setText(this.activity.gift3Max);
            // Each gift1 is worth a tenth. The remainder test below picks the suffix: a single "0"
            // when there is a fractional part, and ".00" otherwise.
            float gift1Amount = NumberUtils.multiplyByDouble(Integer.valueOf(this.activity.gift1Max), 0.1D);
            if (gift1Amount % 1.0F > 0.0F) {
                Log.e("", "成功>0");
                this.activity.gift1TotalText.setText(NumberUtils.formatDecimal(gift1Amount) + "0");
            } else {
                Log.e("", "成功<=0");
                this.activity.gift1TotalText.setText(NumberUtils.formatDecimal(gift1Amount) + ".00");
            }

            this.activity.gift2TotalText.setText(this.activity.gift2Max + ".00");
            // Each gift3 is worth eight, so a maximum of "4" shows "32.00".
            this.activity.gift3TotalText.setText(Integer.valueOf(this.activity.gift3Max) * 8 + ".00");
            this.activity.syncChatState();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        // With zero maxima, every later focus change clamps its field to "0", because no value is
        // both at least 0 and below 0.
        this.activity.gift1Max = "0";
        this.activity.gift2Max = "0";
        this.activity.gift3Max = "0";
        this.activity.showToast("(>.<)亲网络出现异常请检查网络", true);
    }
}
