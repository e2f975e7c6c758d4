/*
 * The confirm button of the role switch dialog. It shows the loading dialog before calling
 * switchAccount. In the switch chain shown, RoleSwitchAccountCallback, RoleLogoutCallback and
 * RoleLogoutListener are the places that close it.
 */
package com.app.pinealgland.mine.activity;

import android.content.DialogInterface;

class RoleSwitchWaitDialogListener implements android.content.DialogInterface.OnClickListener {
    final RoleActivity.RoleAdapter adapter;
    final String userId;

    RoleSwitchWaitDialogListener(RoleActivity.RoleAdapter roleadapter, String s) {
        adapter = roleadapter;
        userId = s;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        adapter.roleActivity.showLoadingDialog("\u89d2\u8272\u5207\u6362\u4e2d\uff0c\u8bf7\u7a0d\u540e...");
        adapter.roleActivity.switchAccount(userId);
    }
}
