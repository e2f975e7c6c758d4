/*
 * Click handler for the verify button on the mobile-check screen. It requires a non-empty phone
 * number and code, posts them to the server with the account uid, and hands the reply to
 * CheckMobileCallback.
 */
package com.app.pinealgland.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

class CheckMobileClickListener implements View.OnClickListener {
    final SpokesmanMobileCheckActivity activity;

    CheckMobileClickListener(SpokesmanMobileCheckActivity activity) {
        this.activity = activity;
    }

    /**
     * 立即认证点击
     */
    @Override
    public void onClick(View v) {
        // The checks run in order, so only the first missing field is reported. The phone number
        // is not trimmed here, so input of only spaces passes.
        if (TextUtils.isEmpty(activity.mobileEdit.getText().toString())) {
            activity.showToast("请输入手机号！", false);
        } else if (TextUtils.isEmpty(activity.checkNumEdit.getText().toString())) {
            activity.showToast("请输入验证码！", false);
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("uid", Account.getInstance().getUid());
            map.put("mobile", activity.mobileEdit.getText().toString());
            map.put("code", activity.checkNumEdit.getText().toString());

            HttpClient.postAsync("https://www.agent-service.example/app/agent/checkMobile", HttpClient.getRequestParams(map),
                    new CheckMobileCallback(CheckMobileClickListener.this));
            // The activity is finished as soon as the request is queued, without waiting for the
            // reply.
            activity.finish();
        }
    }
}
