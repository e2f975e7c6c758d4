/*
 * Guards the minutes field on PaidActivity. After each non-empty edit the value is capped at 90,
 * and the speed tab is selected unless the combo, video or message option is checked.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.app.pinealgland.R;

class CallTimeTextWatcher implements TextWatcher {
    final PaidActivity activity;

    CallTimeTextWatcher(PaidActivity paidActivity) {
        this.activity = paidActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(editable)) {
            // Writing "90" re-enters afterTextChanged, but 90 is not above the cap, so the second
            // pass only repeats the tab check. Example: typing "120" shows the toast and leaves
            // "90".
            if (Integer.parseInt(editable.toString()) > 90) {
                this.activity.showToast("一次购买最多90分钟", false);
                this.activity.minuteInput.setText(String.valueOf(90));
            }
            if (this.activity.paymentGroup.getCheckedRadioButtonId() != R.id.rb_combo && this.activity.paymentGroup.getCheckedRadioButtonId() != R.id.videoTB && this.activity.paymentGroup.getCheckedRadioButtonId() != R.id.messageTB) {
                this.activity.presenter.selectTab(R.id.speedTB);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
