/*
 * Wraps an optional LoginCallback so its onSuccess can be posted to run later, for instance on
 * another thread; a null callback makes run do nothing.
 */
package com.app.pinealgland.entity;

/**
 * Tells the caller of updateUsername that the name is changed.
 */
class CallbackRunnable implements Runnable {
    final Account account;
    final Account.LoginCallback callback;

    CallbackRunnable(Account account, Account.LoginCallback callback) {
        this.account = account;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
