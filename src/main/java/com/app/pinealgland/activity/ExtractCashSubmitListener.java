/*
 * On click, reads and trims the account, real name and amount fields, and stops at the first empty
 * one with a toast. Otherwise it posts uid, account, verifyName and money asynchronously, and
 * ExtractCashSubmitCallback closes the loading dialog shown here.
 */
package com.app.pinealgland.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks the form and sends the spokesman's withdrawal to the Alipay account given.
 */
class ExtractCashSubmitListener implements View.OnClickListener {
    final SpokesmanExtractCashActivity activity;

    ExtractCashSubmitListener(SpokesmanExtractCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String account = activity.alipayNumEdit.getText().toString().trim();
        String name = activity.nameEdit.getText().toString().trim();
        String money = activity.amountEdit.getText().toString().trim();
        // The checks run in form order, so only the first missing field is reported. The amount is
        // sent on as the trimmed text.
        if (TextUtils.isEmpty(account)) {
            activity.showToast("请输入支付宝账号", false);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            activity.showToast("请输入真实姓名", false);
            return;
        }
        if (TextUtils.isEmpty(money)) {
            activity.showToast("请输入转出金额", false);
            return;
        }
        // Shown before posting, so the callback's cancelLoadingDialog has a dialog to close on
        // either outcome.
        activity.showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // uid is that of the signed-in account, from the Account singleton.
        params.put("uid", Account.getInstance().getUid());
        params.put("account", account);
        params.put("verifyName", name);
        params.put("money", money);
        HttpClient.postAsync("http://www.app-service.example/app/agent/withdraw", HttpClient.getRequestParams(params), new ExtractCashSubmitCallback(activity));
    }
}
