/*
 * Relays SDK connection events to IMHelper. Every disconnect is first reported on a background
 * thread, and then the error code picks one of three helper handlers.
 */
package com.app.pinealgland.im;

import com.app.pinealgland.utils.ThreadUtils;
import com.easemob.EMConnectionListener;

class ConnectionStateListener implements EMConnectionListener {
    final IMHelper helper;

    ConnectionStateListener(IMHelper iMHelper) {
        this.helper = iMHelper;
    }

    @Override
    public void onConnected() {
        this.helper.onConnectionConnected();
    }

    @Override
    public void onDisconnected(int errorCode) {
        ThreadUtils.runOnBackground(new DisconnectErrorLogTask(this, errorCode));
        // Code -1023 goes to onAccountRemoved and -1014 goes to onConnectionConflict. Any other
        // code is passed on to onConnectionDisconnected, including codes not listed here.
        if (errorCode == -1023) {
            this.helper.onAccountRemoved();
        } else if (errorCode == -1014) {
            this.helper.onConnectionConflict();
        } else {
            this.helper.onConnectionDisconnected(errorCode);
        }
    }
}
