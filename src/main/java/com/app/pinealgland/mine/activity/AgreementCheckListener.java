/*
 * Enables the "next" button of the consultant application screen only when the agreement box is
 * checked and two other activity flags allow it, and disables that button again when the box is
 * cleared.
 */
package com.app.pinealgland.mine.activity;

import android.widget.CompoundButton;

import com.app.pinealgland.R;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ApplyConsultantActivity activity;

    AgreementCheckListener(ApplyConsultantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checking the box sets enabledFlag first, so the condition below then depends only on
            // pendingFlag and canSendCode.
            activity.enabledFlag = true;
            if (activity.pendingFlag && activity.canSendCode && activity.enabledFlag) {
                activity.nextButton.setEnabled(true);
                activity.nextButton.setBackgroundResource(R.drawable.btn_blue_bg);
                activity.getPwdButton.setTextColor(activity.getResources().getColor(
                        R.color.white));
            }
        }else{
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.bg_confirm_recharge_click);
        }
    }
}
