/*
 * Passes the check state of a compound button on ConsultantDetailActivity to setExperienceChecked,
 * keeping the activity's experience choice in step with the view.
 */
package com.app.pinealgland.mine.activity;

import android.widget.CompoundButton;

class ConsultantDetailCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ConsultantDetailActivity activity;

    ConsultantDetailCheckedListener(ConsultantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.setExperienceChecked(isChecked);
    }
}
