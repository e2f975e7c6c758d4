/*
 * Tears down the VoIP SDK only once the logout completes, so the SDK is not uninitialized while
 * the logout still runs.
 */
package com.app.pinealgland.service;

import com.yuntongxun.ecsdk.ECDevice;

/**
 * Uninitializes the VoIP SDK once its logout, started as the service is destroyed, has completed.
 */
class VoipLogoutListener implements ECDevice.OnLogoutListener {
    final ReceiveMsgService service;

    VoipLogoutListener(ReceiveMsgService service) {
        this.service = service;
    }

    @Override
    public void onLogout() {
        ECDevice.unInitial();
    }
}
