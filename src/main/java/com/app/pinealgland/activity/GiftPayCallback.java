/*
 * Alipay result handler for a gift payment: success finishes the screen with its current order,
 * then shows two toasts.
 */
package com.app.pinealgland.activity;

import android.widget.Toast;

import com.app.pinealgland.alipay.AlipayError;
import com.app.pinealgland.alipay.AlipayPay;
import com.app.pinealgland.utils.ToastUtils;

/**
 * 支付宝支付回调
 */
class GiftPayCallback implements AlipayPay.AlipayCallback {
    final GiftActivity activity;

    GiftPayCallback(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaySuccess() {
        // The screen is finished first; the toasts are then raised on the activity's context.
        activity.finishWithOrder(activity.order);
        ToastUtils.showShortToast(activity.activity, "");
        activity.showToast("成功赠送礼物~",false);
    }

    @Override
    public void onPayFailure(AlipayError errno) {
        //支付宝支付失败时，弹出一个提示
        Toast.makeText(activity.getApplicationContext(), errno.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
