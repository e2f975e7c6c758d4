/*
 * Dialog button listener that places a Guobi payment order for a paid comment through
 * GuobiPayHelper.createOrder, building the request map from the stored comment id, recipient and
 * cost. The outcome arrives in GuobiPayResultListener, which reads this object's activity,
 * position and ownerId fields.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.utils.GuobiPayHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 果币支付按钮的点击监听器
 */
class GuobiPayClickListener implements DialogInterface.OnClickListener {
    final NeedDetailActivity activity;
    final String commentId;
    final String toUid;
    final String cost;
    final int position;
    final String ownerId;

    GuobiPayClickListener(NeedDetailActivity activity, String commentId, String toUid, String cost, int position, String ownerId) {
        this.activity = activity;
        this.commentId = commentId;
        this.toUid = toUid;
        this.cost = cost;
        this.position = position;
        this.ownerId = ownerId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JSONObject guobiPayParam = new JSONObject();
        try {
            // If put throws, the error is only printed and the request still goes out with
            // whatever param holds.
            guobiPayParam.put("commentId", commentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        params.put("param", guobiPayParam.toString());
        params.put("type", "19");
        params.put("isSmart", "1");
        params.put("toUid", toUid);
        params.put("cost", cost);
        // The whole cost is charged to balancePayMoney and thirdPayMoney is "0"; type, isSmart and
        // payType are fixed literals.
        params.put("balancePayMoney", cost);
        params.put("thirdPayMoney", "0");
        params.put("payType", "7");
        GuobiPayHelper.getInstance().createOrder(params, new GuobiPayResultListener(this));
    }
}
