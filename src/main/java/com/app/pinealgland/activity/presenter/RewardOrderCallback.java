/*
 * Handles the reply to creating a live-reward order: the "data" object is parsed into an
 * OrderEntity and passed with the activity to ZhiboRewardPresenter.finishOrder.
 */
package com.app.pinealgland.activity.presenter;

import android.app.Activity;
import android.util.Log;

import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RewardOrderCallback extends ResponseHandler {
    final ZhiboRewardPresenter presenter;
    final Activity activity;

    RewardOrderCallback(ZhiboRewardPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        Log.v("response", response + "");
        OrderEntity orderEntity = new OrderEntity();
        try {
            orderEntity.parse(response.getJSONObject("data"));
            presenter.finishOrder(orderEntity, activity);
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed body is routed into onErrorResponse with a null Throwable and an empty
            // code, so it gets the same result-3 report and toast as a server error.
            onErrorResponse(null, "", "服务器数据格式错误！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String msg) {
        // Any error reports result 3 with the selected price and shows the message as a toast.
        ZhiboRewardPresenter.rewardCallBack.onReward(3, presenter.selectedPrice);
        ToastUtils.showShortToast(activity, msg + "");
    }
}
