/*
 * Runs after a role change succeeds: it moves the activity's current topic to the given title's
 * owner, then signs up, and LoginCallbackAdapter completes the login. A failed role change is only
 * logged.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.entity.Account;

class AddTopicLoginCallback implements Account.ChangeRoleCallback {
    final AddTopicActivity activity;
    final String title;
    final boolean isFirst;

    AddTopicLoginCallback(AddTopicActivity activity, String title, boolean isFirst) {
        this.activity = activity;
        this.title = title;
        this.isFirst = isFirst;
    }

    @Override
    public void onSuccess() {
        // Uses the activity's topicId as it is when the callback fires, not as it was when the
        // callback was built.
        activity.updateTopicOwner(activity.topicId, title);
        // The sign-up result feeds LoginCallbackAdapter, which calls onLogin with this title and
        // isFirst.
        Account.getInstance().signUp(new LoginCallbackAdapter(this));
    }

    @Override
    public void onFailure(String errorMsg) {
        // Sign-up failures routed through LoginCallbackAdapter also end here, so both failure
        // paths only produce a verbose log.
        AppLogger.verbose(errorMsg);
    }
}
