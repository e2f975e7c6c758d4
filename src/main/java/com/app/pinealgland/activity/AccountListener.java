/*
 * Routes a signup result to the screen reached through the wrapped callback: success passes the
 * user id to changeRole, and failure shows the message as a toast.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.entity.Account;

class AccountListener implements Account.SignupCallback {
    private final AddTopicCallback activity;

    AccountListener(AddTopicCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String userId) {
        activity.activity.changeRole(userId);
    }

    @Override
    public void onFailure(String msg) {
        activity.activity.showToast(msg, false);
    }
}
