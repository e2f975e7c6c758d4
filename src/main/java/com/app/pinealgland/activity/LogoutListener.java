/*
 * Handles the SDK logout callback for an AccountCallback owner: it closes the loading dialog, logs
 * the account in again with the owner's activity and text, then returns RESULT_OK and finishes.
 */
package com.app.pinealgland.activity;

import android.app.Activity;

import com.app.pinealgland.entity.Account;
import com.yuntongxun.ecsdk.ECDevice;

class LogoutListener implements ECDevice.OnLogoutListener {
    final AccountCallback owner;

    LogoutListener(AccountCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onLogout() {
        owner.activity.cancelLoadingDialog();
        Account.getInstance().onLogin(owner.activity, true, owner.text);
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }
}
