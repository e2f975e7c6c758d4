/*
 * Finishes the given BindPhoneActivity on click, so any view wired to this listener leaves that
 * screen.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

// 关闭当前界面
class CancelClickListener2 implements View.OnClickListener{
    final BindPhoneActivity activity;

    CancelClickListener2(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
