/*
 * Final step of a balance-paid gift. It reports success to the listener, subtracts the order money
 * from the Account balance, and broadcasts the new balance.
 */
package com.app.pinealgland.activity.model;

import android.content.Context;
import android.content.Intent;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.NumberUtils;

import org.json.JSONObject;

class OrderFinishCallback extends ResponseHandler {

    final GiftSender sender;
    final GiftSender.GiftListener listener;
    final Context context;

    OrderFinishCallback(GiftSender sender, GiftSender.GiftListener listener, Context context) {
        this.sender = sender;
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // The listener is called without a null check, so completePayment must receive a non-null
        // listener on this path.
        this.listener.onGiftSent(this.sender.order, this.sender.canCall, this.sender.canText, "成功赠送礼包");
        // New balance is the account money minus the full order money: "50" minus "30" gives 20.0,
        // stored as "20.0".
        float balance = NumberUtils.subtractFloat(
                Float.parseFloat(Account.getInstance().getMoney()),
                Float.parseFloat(this.sender.order.getMoney()));
        Account.getInstance().setMoney(balance + "");
        // Broadcast the new balance
        Intent intent = new Intent("refreshBalance");
        intent.putExtra("balance", "" + balance);
        this.context.sendBroadcast(intent);
    }

    @Override
    protected void onErrorResponse(Throwable error, String content, String msg) {
        this.listener.onGiftFailed(msg);
    }
}
