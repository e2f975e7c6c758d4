/*
 * Runs as a TimerTask. Each run reads the signed-in uid and logs the IM back in only when a uid
 * exists and the IM reports being logged out.
 */
package com.app.pinealgland.service;

import android.text.TextUtils;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.Account;

import java.util.TimerTask;

/**
 * Every five minutes: while a user is signed in, logs the IM back in if it has dropped, so that
 * messages and CMD messages keep reaching the service.
 */
class ReceiptCmdTask extends TimerTask {
    final ReceiveMsgService service;

    ReceiptCmdTask(ReceiveMsgService service) {
        this.service = service;
    }

    @Override
    public void run() {
        String uid = Account.getInstance().getUid();
        // A null or empty uid means no user is signed in, so no login is tried.
        if (!TextUtils.isEmpty(uid) && !AppApplication.imHemper.isLoggedIn()) {
            AppApplication.imHemper.login(uid);
        }
    }
}
