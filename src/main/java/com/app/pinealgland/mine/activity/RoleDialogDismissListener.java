/*
 * A dialog button listener for RoleActivity that only dismisses its dialog and changes no role
 * state.
 */
package com.app.pinealgland.mine.activity;

import android.content.DialogInterface;

class RoleDialogDismissListener implements android.content.DialogInterface.OnClickListener {
    final RoleActivity roleActivity;

    RoleDialogDismissListener(RoleActivity roleactivity) {
        roleActivity = roleactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
