/*
 * Reacts to the result of an account relogin. A failure is only logged as a warning, while success
 * starts an SDK logout.
 */
package com.app.pinealgland.activity;

import android.util.Log;

import com.app.pinealgland.cppphone.core.SDKCoreHelper;
import com.app.pinealgland.entity.Account;

class AccountCallback implements Account.ReloginCallback {
    AccountCallback(AddTopicActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    final AddTopicActivity activity;
    final String text;

    @Override
    public void onFailure(String message) {
        // Reports the relogin failure message.
        Log.w("AccountCallback", "Relogin failed: " + message);
    }

    @Override
    public void onSuccess() {
        // The callback itself is passed to LogoutListener, so the activity and text stored here
        // stay reachable after logout.
        SDKCoreHelper.logout(new LogoutListener(this));
    }
}
