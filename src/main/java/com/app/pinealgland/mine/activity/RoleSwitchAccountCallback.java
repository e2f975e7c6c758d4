package com.app.pinealgland.mine.activity;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.entity.Account;

/**
 * After a role change succeeds, signs up again; sign-up success continues in RoleLogoutCallback.
 */
class RoleSwitchAccountCallback implements com.app.pinealgland.entity.Account.ChangeRoleCallback {
    final RoleActivity roleActivity;
    final String userId;

    RoleSwitchAccountCallback(RoleActivity roleactivity, String s) {
        roleActivity = roleactivity;
        userId = s;
    }

    @Override
    public void onSuccess() {
        Account.getInstance().signUp(new RoleLogoutCallback(this));
    }

    @Override
    public void onFailure(String s) {
        // On failure the chain stops here, so the loading dialog is closed and the message shown.
        AppLogger.verbose(s);
        roleActivity.cancelLoadingDialog();
        roleActivity.showToast(s, false);
    }
}
