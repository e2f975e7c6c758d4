/*
 * Forwards a switch toggle to the ComboActivity presenter through setIsCall, as the string flag
 * "1" when checked and "0" when unchecked.
 */
package com.app.pinealgland.mine.activity;

import android.widget.CompoundButton;

class ComboSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ComboActivity activity;

    ComboSwitchListener(ComboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The presenter takes a string rather than a boolean, so the checked state is mapped to
        // "1" or "0" here.
        if (isChecked) {
            activity.presenter.setIsCall("1");
        } else {
            activity.presenter.setIsCall("0");
        }
    }
}
