/*
 * Adapts a relogin result to the app-wide login callback. Success is forwarded and then push is
 * enabled through LoginLauncher with the stored context. Failure only forwards its message.
 */
package com.app.pinealgland.activity.model;

import android.content.Context;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.push.LoginLauncher;

class AccountLoginListener implements Account.ReloginCallback {
    final ConversationModel owner;
    final Context context;

    AccountLoginListener(ConversationModel owner, Context context){

        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onSuccess() {
        // The shared callback is told first, and push is switched on only after it returns.
        AppApplication.getApp().mLoginCallBack.onSuccess();
        new LoginLauncher(context).enablePush();
    }

    @Override
    public void onFailure(String message) {

        AppApplication.getApp().mLoginCallBack.onFailure(message);
    }
}
