/*
 * Receives the outcome of the re-login started by BindPhoneReloadCallback. On success it logs out
 * of the ECDevice SDK and refreshes the stored user. It then broadcasts "reLogin", sets RESULT_OK
 * and closes the bind screen. A failure is only logged.
 */
package com.app.pinealgland.mine.activity;

import android.app.Activity;
import android.content.Intent;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.model.User;
import com.yuntongxun.ecsdk.ECDevice;

class LoginCallbackListener implements Account.ReloginCallback {
    final BindPhoneReloadCallback reloadCallback;

    LoginCallbackListener(BindPhoneReloadCallback reloadCallback) {
        this.reloadCallback = reloadCallback;
    }

    @Override
    public void onSuccess() {
        this.reloadCallback.activity.cancelLoadingDialog();
        ECDevice.logout(new EcLogoutListener(this));
        // With bindMode 1, the account field's text is saved as the email before User.updateUser
        // reads the Account.
        if (this.reloadCallback.activity.bindMode == 1) {
            Account.getInstance().setEmail(this.reloadCallback.activity.accountInput.getText().toString());
        }

        AppApplication.getApp().mLoginCallBack.onLoginSuccess();
        User.updateUser(Account.getInstance());
        Intent intent = new Intent("reLogin");
        this.reloadCallback.activity.sendBroadcast(intent);
        this.reloadCallback.activity.setResult(Activity.RESULT_OK);
        this.reloadCallback.activity.cancelLoadingDialog();
        this.reloadCallback.activity.finish();
    }

    @Override
    public void onFailure(String message) {
        AppLogger.verbose(message);
    }
}
