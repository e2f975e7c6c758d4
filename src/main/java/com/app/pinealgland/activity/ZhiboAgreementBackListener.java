package com.app.pinealgland.activity;

import android.view.View;

/**
 * Click listener that finishes ZhiboAgreementActivity, returning to the screen beneath it in the
 * back stack.
 */
class ZhiboAgreementBackListener implements View.OnClickListener {
    final ZhiboAgreementActivity activity;

    ZhiboAgreementBackListener(ZhiboAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
