/*
 * Submit handler on the withdraw screen. It shows a waiting toast, disables getCodeButton so it
 * cannot be pressed again, and then calls checkKeyboardHeight.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class WithdrawSubmitListener implements View.OnClickListener {
    final WithdrawActicity activity;

    WithdrawSubmitListener(WithdrawActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToast("请求已发送，请耐心等待..", false);
        activity.getCodeButton.setEnabled(false);
        activity.checkKeyboardHeight();
    }
}
