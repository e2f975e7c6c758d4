/*
 * The cancel button of the role delete dialog. It only dismisses the dialog, so the list and the
 * account stay unchanged.
 */
package com.app.pinealgland.mine.activity;

import android.content.DialogInterface;

class RoleDeleteCancelListener implements android.content.DialogInterface.OnClickListener {

    final RoleActivity.RoleAdapter adapter;

    RoleDeleteCancelListener(RoleActivity.RoleAdapter roleadapter) {
        adapter = roleadapter;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
