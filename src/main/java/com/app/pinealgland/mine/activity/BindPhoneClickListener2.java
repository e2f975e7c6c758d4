/*
 * Click handler on the bind-phone screen; its only action is to ask the activity to recheck the
 * keyboard height.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class BindPhoneClickListener2 implements View.OnClickListener {
    final BindPhoneActivity activity;

    BindPhoneClickListener2(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.checkKeyboardHeight();
    }
}
