/*
 * Handler that calls createProgressDialog on the fragment for every message it receives, whatever
 * its what value, on the thread of its looper.
 */
package com.app.pinealgland.fragment;

import android.os.Handler;
import android.os.Message;

class PublicClassHandler extends Handler {
    final PublicClassFragment fragment;

    PublicClassHandler(PublicClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.createProgressDialog();
    }
}
