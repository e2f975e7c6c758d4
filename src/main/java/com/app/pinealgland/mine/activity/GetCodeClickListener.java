/*
 * On click, shows a waiting toast, disables codeButton and asks the activity to send a code.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class GetCodeClickListener implements View.OnClickListener{
    final BindPhoneActivity activity;

    GetCodeClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToast("请求已发送，请耐心等待..", false);
        // Disabled before sendCode so a second tap cannot repeat the request; this class never
        // enables it again.
        activity.codeButton.setEnabled(false);
        activity.sendCode();
    }
}
