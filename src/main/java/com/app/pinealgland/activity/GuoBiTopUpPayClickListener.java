/*
 * Starts PaywayActivity for one coin product when its pay button is clicked, packing the product's
 * index, price, coin count and any reward into intent extras.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class GuoBiTopUpPayClickListener implements View.OnClickListener {
    final GuoBiTopUpActivity.GoldAdapter holder;
    final GuoBiTopUpActivity.GoldProduct item;

    GuoBiTopUpPayClickListener(GuoBiTopUpActivity.GoldAdapter holder, GuoBiTopUpActivity.GoldProduct item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        JSONObject mJsonObject = new JSONObject();
        try {
            // The product index is sent as "subType" inside the JSON string passed as the "param"
            // extra.
            mJsonObject.put("subType", item.getIndex());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(holder.activity, PaywayActivity.class);
        intent.putExtra("type", "17");
        // Float.parseFloat throws NumberFormatException on a non-numeric price, so getPrice must
        // hold a plain number such as "6.00"; the same string is also passed unparsed as "danjia".
        intent.putExtra("needmoney", Float.parseFloat(item.getPrice()));
        intent.putExtra("danjia", item.getPrice());
        String rewards = item.getRewards();
        // With empty rewards the hint names only the coin count; otherwise it adds the bonus, so
        // 60 coins with reward "6" gives a text stating both 60 and 6.
        String hintText = TextUtils.isEmpty(rewards) ? ("充值" + item.getGoldNum() + "个果币")
                : ("充值" + item.getGoldNum() + "个果币,赠送" + rewards + "个果币");
        intent.putExtra("number", hintText);
        intent.putExtra("param", mJsonObject.toString());
        intent.putExtra("name", "果币充值");

        holder.activity.startActivity(intent);
    }
}
