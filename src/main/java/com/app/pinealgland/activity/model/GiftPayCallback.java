/*
 * Passes an Alipay payment result back to GiftSender's listener, reporting the order plus the
 * canCall and canText values that OrderInfoCallback stored on the sender.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.alipay.AlipayError;
import com.app.pinealgland.alipay.AlipayPay;

class GiftPayCallback implements AlipayPay.AlipayCallback {

    final GiftSender sender;
    final GiftSender.GiftListener listener;

    GiftPayCallback(GiftSender sender, GiftSender.GiftListener listener) {
        this.sender = sender;
        this.listener = listener;
    }

    @Override
    public void onPaySuccess() {
        if (this.listener != null) {
            this.listener.onGiftSent(this.sender.order, this.sender.canCall, this.sender.canText, "成功赠送礼包");
        }
    }

    /**
     * A payment failure is not forwarded, so onGiftFailed is not called from this path.
     */
    @Override
    public void onPayFailure(AlipayError paramAlipayError) {

    }
}
