/*
 * Response handler for sending a gift. On success it finishes the screen with its order, takes the
 * order's money off the cached account balance, stores the result and broadcasts it as
 * refreshBalance; on error it closes the loading dialog and toasts.
 */
package com.app.pinealgland.activity;

import android.content.Intent;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.NumberUtils;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONObject;

class GiftSendCallback extends ResponseHandler {
    final GiftActivity activity;

    GiftSendCallback(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        activity.finishWithOrder(activity.order);
        // Both amounts are parsed with Float.parseFloat, so each must be numeric text or this
        // throws before the balance is stored.
        float sub = NumberUtils.subtractFloat(Float.parseFloat(Account.getInstance().getMoney()), Float.parseFloat(activity.order.getMoney()));
        Account.getInstance().setMoney("" + sub);
        //发送刷新余额的广播
        Intent intent = new Intent("refreshBalance");
        intent.putExtra("balance", "" + sub);
        activity.sendBroadcast(intent);
        activity.showToast("成功赠送礼物~",false);
    }

    @Override
    protected void onErrorResponse(Throwable error, String content, String message) {
        activity.cancelLoadingDialog();
        ToastUtils.showShortToast(activity.activity, "");
    }
}
