/*
 * Relogin callback that, on success, refreshes the stored user from the current account and then
 * notifies the application's login callback.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.model.User;

class AccountLoginListener implements Account.ReloginCallback {
    final AddTopicHandler parent;

    AccountLoginListener(AddTopicHandler addTopicHandler) {
        this.parent = addTopicHandler;
    }

    @Override
    public void onSuccess() {
        User.updateUser(Account.getInstance());
        AppApplication.getApp().mLoginCallBack.onLoginSuccess();
    }

    /**
     * A failed relogin does nothing here: no message is shown and no callback runs.
     */
    @Override
    public void onFailure(String msg) {

    }
}
