/*
 * The second step of a role switch. When the account step succeeds, it starts logout through
 * SDKCoreHelper, which continues in RoleLogoutListener, and broadcasts a change_user intent. On
 * failure it only closes RoleActivity's loading dialog.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;

import com.app.pinealgland.cppphone.core.SDKCoreHelper;

class RoleLogoutCallback implements com.app.pinealgland.entity.Account.ReloginCallback {

    final RoleSwitchAccountCallback switchCallback;

    RoleLogoutCallback(RoleSwitchAccountCallback roleswitchaccountcallback) {
        switchCallback = roleswitchaccountcallback;
    }

    @Override
    public void onSuccess() {
        SDKCoreHelper.logout(new RoleLogoutListener(this));
        switchCallback.roleActivity.sendBroadcast(new Intent("change_user"));
    }

    @Override
    public void onFailure(String s) {
        switchCallback.roleActivity.cancelLoadingDialog();
    }
}
