/*
 * Runnable that sends a disconnect error code to HttpClient.postErroLog as an "error_code:"
 * string; the listener passed in is not kept.
 */
package com.app.pinealgland.im;

import com.app.pinealgland.http.HttpClient;

class DisconnectErrorLogTask implements Runnable {
    final int errorCode;

    DisconnectErrorLogTask(ConnectionStateListener connectionStateListener, int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        HttpClient.postErroLog("error_code:" + this.errorCode, "23");
    }
}
