/*
 * Dialog confirm button that creates a balance-paid order for the album through GuobiPayHelper,
 * and also serves as the order callback that updates the screen.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;
import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.utils.GuobiPayHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Confirm button that buys the album with the balance; on success the album counts as paid.
 */
class BuyCourseClickListener implements DialogInterface.OnClickListener, ApplyLiveActivity.LiveActionCallback {
    final SpecialDetailsActivity activity;

    BuyCourseClickListener(SpecialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The album id is sent as a JSON string in the param field; if put fails, param is sent as
        // an empty object.
        JSONObject param = new JSONObject();
        try {
            param.put("albumId", SpecialDetailsActivity.id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        params.put("param", param.toString());
        params.put("type", "12");
        params.put("isSmart", "1");
        params.put("toUid", SpecialDetailsActivity.uid);
        // The whole price comes from the balance: cost and balancePayMoney are the same value and
        // thirdPayMoney is 0.
        params.put("cost", SpecialDetailsActivity.price);
        params.put("balancePayMoney", SpecialDetailsActivity.price);
        params.put("thirdPayMoney", "0");
        params.put("payType", "7");
        GuobiPayHelper.getInstance().createOrder(params, this);
        // The dialog closes as soon as the request has been started, before any result arrives.
        dialog.dismiss();
    }

    @Override
    public void onSuccess() {
        // Marks the model as paid and hides both buy buttons, so the album can't be bought again
        // from this screen.
        activity.courseModel.setIsPayment("1");
        activity.buyButton.setVisibility(View.GONE);
        activity.jianjieBuyButton.setVisibility(View.GONE);
        activity.showToast("购买成功", false);
    }

    @Override
    public void onFailure() {
        activity.showToast("购买失败", false);
    }
}
