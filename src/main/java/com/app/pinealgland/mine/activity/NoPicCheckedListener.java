/*
 * Copies a checkbox state into the global AppApplication.isNoPic flag. Checked sets it true and
 * unchecked sets it false, so the flag mirrors the control exactly.
 */
package com.app.pinealgland.mine.activity;

import android.widget.CompoundButton;

import com.app.pinealgland.AppApplication;

class NoPicCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final SettingActivity settingActivity;

    NoPicCheckedListener(SettingActivity settingactivity) {
        settingActivity = settingactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag)
            AppApplication.isNoPic = true;
        else
            AppApplication.isNoPic = false;
    }
}
