/*
 * Holds an account, a context and a uid, and when run hands them to Account.addPushAlias, so the
 * registration can be posted to another thread or handler.
 */
package com.app.pinealgland.entity;

import android.content.Context;

/**
 * Registers the push alias for the signed-in uid off the main thread.
 */
class AccountActionRunnable implements Runnable {
    final Account account;
    final Context context;
    final String uid;

    AccountActionRunnable(Account account, Context context, String uid) {
        this.account = account;
        this.context = context;
        this.uid = uid;
    }

    @Override
    public void run() {
        account.addPushAlias(context, uid);
    }
}
