/*
 * Passes the newly checked payment radio id to the presenter's selectTab. CallTimeTextWatcher
 * calls the same method with the speed tab id.
 */
package com.app.pinealgland.activity;

import android.widget.RadioGroup;

class PaymentCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final PaidActivity activity;

    PaymentCheckedListener(PaidActivity paidActivity) {
        this.activity = paidActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        this.activity.presenter.selectTab(checkedId);
    }
}
