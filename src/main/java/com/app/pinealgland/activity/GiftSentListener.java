/*
 * Purchase listener for the gift window that shows a short 赠送成功 toast in CallInActivity after a
 * purchase. It does not read the purchase arguments.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.utils.ToastUtils;
import com.app.pinealgland.window.GiftPlayTourWindow;

class GiftSentListener implements GiftPlayTourWindow.PurchaseListener {
    final CallInActivity activity;

    GiftSentListener(CallInActivity callInActivity) {
        this.activity = callInActivity;
    }

    @Override // com.app.pinealgland.window.GiftPlayTourWindow.PurchaseListener
    public void onPurchased(String str, String str2, int i) {
        ToastUtils.showShortToast(this.activity, "赠送成功");
    }
}
