/*
 * A dialog button listener that fills RoleActivity's name field with a random name from
 * RandomNameReader and then calls addRole for userId.
 */
package com.app.pinealgland.mine.activity;

import android.content.DialogInterface;

import com.app.pinealgland.utils.RandomNameReader;

import java.io.IOException;

class RoleSwitchDialogListener implements android.content.DialogInterface.OnClickListener {
    final RoleActivity roleActivity;
    final String userId;

    RoleSwitchDialogListener(RoleActivity roleactivity, String s) {
        roleActivity = roleactivity;
        userId = s;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        try {
            roleActivity.nameEdit.setText(RandomNameReader.readRandomName(roleActivity));
            roleActivity.addRole(userId);
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
    }
}
