/*
 * Routes the outcome of a WeChat payment. Success opens the recharge-success screen with the
 * amount; failure shows a fixed toast because no error detail is passed.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.widget.Toast;

import com.app.pinealgland.wxapi.WXPayEntryActivity;

class WxPayCallback implements WXPayEntryActivity.WeChatPayCallback {
    final RechargeActivity activity;

    WxPayCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaySuccess() {
        Intent intent = new Intent(activity.self, RechargeSucActivity.class);
        intent.putExtra("amount", activity.amount);
        activity.startActivity(intent);
    }

    @Override
    public void onPayFailure() {
        Toast.makeText(activity.getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
    }
}
