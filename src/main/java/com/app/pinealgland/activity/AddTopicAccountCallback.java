/*
 * Handles the sub-user signup that AddTopicCallback starts when the sub uid is "0". On success it
 * switches the add-topic screen's role to the returned uid, and on failure it toasts the message.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.entity.Account;

class AddTopicAccountCallback implements Account.SignupCallback {
    final AddTopicCallback parent;

    AddTopicAccountCallback(AddTopicCallback addTopicCallback) {
        this.parent = addTopicCallback;
    }

    @Override
    public void onSuccess(String uid) {
        this.parent.activity.changeRole(uid);
    }

    @Override
    public void onFailure(String message) {
        this.parent.activity.showToast(message, false);
    }
}
