package com.app.pinealgland.activity;

import com.app.pinealgland.cppphone.core.SDKCoreHelper;
import com.app.pinealgland.entity.Account;

/**
 * Relogin callback that logs out of the SDK on success.
 */
class AccountCallback implements Account.ReloginCallback {
    AccountCallback(AddTopicActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    final AddTopicActivity activity;
    final String text;

    @Override
    public void onFailure(String message) {
        // Calls itself with the same message, so it never returns normally.
        onFailure(message);
    }

    @Override
    public void onSuccess() {
        SDKCoreHelper.logout(new LogoutListener(this));
    }
}
