/*
 * Dialog button handler that creates a coin payment order for a live activity, taking the
 * activity's id, target user and price as order fields and reporting the result through
 * GuobiPayResultCallback.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.utils.GuobiPayHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class HuodongWebPayListener implements DialogInterface.OnClickListener {
    final HuodongWebActivity activity;

    HuodongWebPayListener(HuodongWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("liveId", activity.activityId);
            // The JSON "param" holds the live id with status "1"; a put failure is logged, and the
            // order is still sent with whatever was added.
            mJsonObject.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> param = new HashMap<>();
        param.put("uid", Account.getInstance().getUid());
        param.put("param", mJsonObject.toString());
        param.put("type", "12");
        param.put("isSmart", "1");
        param.put("toUid", activity.targetUid);
        param.put("cost", activity.price);
        // The whole price is paid from balance and none by a third party, so cost equals
        // balancePayMoney and thirdPayMoney is "0".
        param.put("balancePayMoney", activity.price);
        param.put("thirdPayMoney", "0");
        param.put("payType", "7");

        GuobiPayHelper.getInstance().createOrder(param, new GuobiPayResultCallback(this));
    }
}
