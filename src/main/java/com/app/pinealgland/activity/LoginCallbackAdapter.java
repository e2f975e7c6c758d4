package com.app.pinealgland.activity;

import com.app.pinealgland.entity.Account;

/**
 * Passes the sign-up result back: success runs onLogin for the new uid, failure uses the topic
 * callback's log.
 */
class LoginCallbackAdapter implements Account.ReloginCallback{
    final AddTopicLoginCallback callback;

    LoginCallbackAdapter(AddTopicLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        Account.getInstance().onLogin(callback.activity, callback.isFirst, callback.title);
    }

    @Override
    public void onFailure(String errorMsg) {
        callback.onFailure(errorMsg);
    }
}
