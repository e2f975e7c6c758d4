/*
 * Forwards the WeChat Pay result to PaywayActivity. A success ends the pay flow. A failure clears
 * isPaying, re-enables the pay button and hides the loader without showing any message, unlike the
 * Alipay listener.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.wxapi.WXPayEntryActivity;

class WeChatPayResultListener implements WXPayEntryActivity.WeChatPayCallback {
    final PaywayActivity activity;

    WeChatPayResultListener(PaywayActivity paywayActivity) {
        this.activity = paywayActivity;
    }

    @Override
    public void onPaySuccess() {
        this.activity.finishPayFlow();
    }

    @Override
    public void onPayFailure() {
        this.activity.isPaying = false;
        this.activity.payButton.setEnabled(true);
        this.activity.hideLoading();
    }
}
