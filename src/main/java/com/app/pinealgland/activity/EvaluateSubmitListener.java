/*
 * Click handler that checks and posts a rating for another user. A zero rating stops with a toast;
 * otherwise the detail text, the signed-in account's uid and username and the rated user's uid are
 * packed into a parameter map. A loading dialog is shown before the asynchronous post, and
 * EvaluateSubmitCallback closes it.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class EvaluateSubmitListener implements View.OnClickListener {
    final EvaluateActivity activity;

    EvaluateSubmitListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String detail = activity.detailEdit.getText().toString();
        if (activity.ratingBar.getRating() == 0) {
            ToastUtils.showShortToast(activity.activity, "");
        } else {
            // The star rating is doubled before sending, so 3.5 stars becomes the string 7.0.
            String score = String.valueOf(activity.ratingBar.getRating() * 2);
            Map<String, String> params = new HashMap<>();
            params.put("uid", Account.getInstance().getUid());
            params.put("username", Account.getInstance().getUsername());
            //被评价用户的id
            params.put("serve_uid", activity.user.getUid());
            params.put("detail", String.valueOf(detail));
            params.put("score", score);
            // The reply id is fixed at 0 for every submission from this screen.
            params.put("reply_id", "0");
            params.put("",activity.orderId);
            activity.showLoadingDialog();
            HttpClient.postAsync("", HttpClient.getRequestParams(params), new EvaluateSubmitCallback(this));
        }
    }
}
