/*
 * Runnable that reports a login failure to HttpClient.postErroLog as one string. For example, code
 * 5 with message "x" becomes "error_code:5 msg:x". The callback argument is not kept.
 */
package com.app.pinealgland.im;

import com.app.pinealgland.http.HttpClient;

class LoginErrorLogTask implements Runnable {
    final int errorCode;
    final String errorMessage;

    LoginErrorLogTask(ChatLoginCallback chatLoginCallback, int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        HttpClient.postErroLog("error_code:" + this.errorCode + " msg:" + this.errorMessage, "23");
    }
}
