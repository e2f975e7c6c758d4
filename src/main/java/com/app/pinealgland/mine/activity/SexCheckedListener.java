/*
 * Maps the checked radio button on the sex editing screen to an integer code kept on the activity:
 * man gives 0, women 1, secret_sex 2.
 */
package com.app.pinealgland.mine.activity;

import android.widget.RadioGroup;

import com.app.pinealgland.R;

class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final SexEditActivity activity;

    SexCheckedListener(SexEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.man:
                this.activity.sexValue = 0;
                return;
            case R.id.women:
                this.activity.sexValue = 1;
                return;
            case R.id.secret_sex:
                this.activity.sexValue = 2;
                return;
            // Any other id leaves sexValue unchanged, so the last recognised choice stays in
            // force.
            default:
                return;
        }
    }
}
