/*
 * Routes the bind-phone button tap to BindPhoneActivity, choosing code verification or account
 * binding from the launching intent's extras.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class BindPhoneClickListener implements View.OnClickListener {
    final BindPhoneActivity activity;

    BindPhoneClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.getIntent().getExtras() != null) {
            // getBoolean gives false when "isCheck" is absent, so only an explicit true verifies
            // the code.
            if (activity.getIntent().getExtras().getBoolean("isCheck")) {
                activity.verifyCode();
            } else {
                activity.bindAccount();
            }
        } else {
            activity.bindAccount();
        }
    }
}
