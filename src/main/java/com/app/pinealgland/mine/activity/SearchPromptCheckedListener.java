/*
 * Saves the inverse of a checkbox under search_prompt_cb. Checking the box stores false and
 * unchecking it stores true.
 */
package com.app.pinealgland.mine.activity;

import android.widget.CompoundButton;

import com.app.pinealgland.data.other.SharePref;

class SearchPromptCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final SettingActivity settingActivity;

    SearchPromptCheckedListener(SettingActivity settingactivity) {
        settingActivity = settingactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        SharePref.getInstance().setBoolean("search_prompt_cb", !flag);
    }
}
