/*
 * Dialog confirm handler that builds and submits a coin order for the live session. The param
 * field carries a JSON object with the liveId and status "0". The other fields name the buyer,
 * host, type and price split, and GuobiPayHelper reports the result to PayCallback.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.utils.GuobiPayHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class PayConfirmListener implements DialogInterface.OnClickListener {
    final ApplyLiveActivity activity;

    PayConfirmListener(ApplyLiveActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        JSONObject jSONObject = new JSONObject();
        // On JSONException the error is logged and param is sent with whatever keys were added.
        try {
            jSONObject.put("liveId", this.activity.liveId);
            jSONObject.put("status", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", Account.getInstance().getUid());
        hashMap.put("param", jSONObject.toString());
        // type carries the activity's currentLiveState.
        hashMap.put("type", this.activity.currentLiveState);
        hashMap.put("isSmart", "1");
        hashMap.put("toUid", this.activity.hostUid);
        hashMap.put("cost", this.activity.price);
        // The whole price is paid from the balance and 0 by a third party, e.g. price "30" gives
        // cost 30, balancePayMoney 30 and thirdPayMoney 0.
        hashMap.put("balancePayMoney", this.activity.price);
        hashMap.put("thirdPayMoney", "0");
        hashMap.put("payType", "7");
        GuobiPayHelper.getInstance().createOrder(hashMap, new PayCallback(this));
    }
}
