/*
 * The last step of a role switch. After ECDevice reports logout, it closes the loading dialog,
 * logs in as the chosen userId through Account.onLogin, sets RESULT_OK and finishes RoleActivity.
 */
package com.app.pinealgland.mine.activity;

import android.app.Activity;

import com.app.pinealgland.entity.Account;
import com.yuntongxun.ecsdk.ECDevice;

class RoleLogoutListener implements ECDevice.OnLogoutListener {

    final RoleLogoutCallback logoutCallback;

    RoleLogoutListener(RoleLogoutCallback rolelogoutcallback) {
        logoutCallback = rolelogoutcallback;
    }

    @Override
    public void onLogout() {
        logoutCallback.switchCallback.roleActivity.cancelLoadingDialog();
        // userId is passed from RoleSwitchAccountCallback through RoleLogoutCallback to reach this
        // call.
        Account.getInstance().onLogin(logoutCallback.switchCallback.roleActivity, false, logoutCallback.switchCallback.userId);
        // RESULT_OK tells the caller the switch finished.
        logoutCallback.switchCallback.roleActivity.setResult(Activity.RESULT_OK);
        logoutCallback.switchCallback.roleActivity.finish();
    }
}
