/*
 * WeChat Pay counterpart of RechargePayCallback, registered through WXPayEntryActivity by
 * startPay. Success dismisses the popup and refreshes the balance, and failure shows a fixed toast
 * because no error detail is passed in.
 */
package com.app.pinealgland.widget;

import android.widget.Toast;

import com.app.pinealgland.wxapi.WXPayEntryActivity;

class RechargeWeixinCallback implements WXPayEntryActivity.WeChatPayCallback {


        final RechargePopup owner  ;

        RechargeWeixinCallback(RechargePopup owner)
{
        this.owner = owner;
    }

    @Override
    public void onPaySuccess()
    {
        this.owner.dismiss();
        this.owner.refreshBalance();
    }

    @Override
    public void onPayFailure()
    {
        Toast.makeText(this.owner.context.getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
    }
}
