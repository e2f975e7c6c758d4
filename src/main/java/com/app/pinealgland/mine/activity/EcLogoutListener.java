/*
 * Runs once the ECDevice.logout started by LoginCallbackListener completes, and shuts the SDK down
 * with unInitial.
 */
package com.app.pinealgland.mine.activity;

import com.yuntongxun.ecsdk.ECDevice;

class EcLogoutListener implements ECDevice.OnLogoutListener {
    final LoginCallbackListener loginCallback;

    EcLogoutListener(LoginCallbackListener loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onLogout() {
        ECDevice.unInitial();
    }
}
