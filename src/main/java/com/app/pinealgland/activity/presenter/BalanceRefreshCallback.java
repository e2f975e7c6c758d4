/*
 * Handles the reply to a balance payment for a ZhiboRewardPresenter. On success it deducts the
 * selected price from the presenter's balance, copies the new balance into the Account singleton,
 * reports result 2 through the static rewardCallBack and broadcasts "refreshBalance". On failure
 * it reports result 3 and shows a toast.
 */
package com.app.pinealgland.activity.presenter;

import android.app.Activity;
import android.content.Intent;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.NumberUtils;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONObject;

class BalanceRefreshCallback extends ResponseHandler {
    final ZhiboRewardPresenter presenter;
    final Activity activity;

    BalanceRefreshCallback(ZhiboRewardPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // selectedPrice is a string and must parse as a float, or parseFloat throws here before
        // anything is updated.
        presenter.balance = NumberUtils.subtractFloat(presenter.balance, Float.parseFloat(presenter.selectedPrice));
        Account.getInstance().setMoney(presenter.balance + "");
        ZhiboRewardPresenter.rewardCallBack.onReward(2, presenter.selectedPrice);
        Intent i = new Intent("refreshBalance");
        // The extra named "balance" carries the paid amount, not the remaining balance.
        i.putExtra("balance", presenter.selectedPrice + "");
        activity.sendBroadcast(i);
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String msg) {
        ZhiboRewardPresenter.rewardCallBack.onReward(3, presenter.selectedPrice);
        ToastUtils.showShortToast(activity, "余额支付失败，请重试！" + msg);
    }
}
