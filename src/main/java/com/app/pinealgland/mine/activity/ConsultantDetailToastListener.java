/*
 * Click listener that shows a fixed short toast on ConsultantDetailActivity describing the
 * listener role.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class ConsultantDetailToastListener implements View.OnClickListener {
    final ConsultantDetailActivity activity;

    ConsultantDetailToastListener(ConsultantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToast("成为倾听者可以提供情感倾听类服务", false);
    }
}
