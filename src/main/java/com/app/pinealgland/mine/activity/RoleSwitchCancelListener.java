/*
 * The cancel button of the role switch dialog. It only dismisses the dialog, so no loading dialog
 * appears and no switch starts.
 */
package com.app.pinealgland.mine.activity;

import android.content.DialogInterface;

class RoleSwitchCancelListener implements android.content.DialogInterface.OnClickListener {
    final RoleActivity.RoleAdapter adapter;

    RoleSwitchCancelListener(RoleActivity.RoleAdapter roleadapter) {
        adapter = roleadapter;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
