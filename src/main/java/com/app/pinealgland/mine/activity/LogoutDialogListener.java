/*
 * Confirm handler for the logout dialog: it puts up a loading dialog first, then asks the
 * application object to log the user out.
 */
package com.app.pinealgland.mine.activity;

import android.content.DialogInterface;

import com.app.pinealgland.AppApplication;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    LogoutDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.showLoadingDialog("退出松果中，请稍后...");
        AppApplication.getApp().logOutApp();
    }
}
