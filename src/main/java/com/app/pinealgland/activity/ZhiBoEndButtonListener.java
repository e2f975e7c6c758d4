/*
 * Click listener that branches on ZhiBoEndActivity.source, calling createLoadingDialog when it
 * equals "zhiboWatch" and onBackPressed otherwise.
 */
package com.app.pinealgland.activity;

import android.view.View;

/**
 * A viewer (from "zhiboWatch") submits the rating; anyone else goes back to the home page.
 */
class ZhiBoEndButtonListener implements View.OnClickListener {
    final ZhiBoEndActivity activity;

    ZhiBoEndButtonListener(ZhiBoEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Calling equals on the constant lets a null source fall through to the back branch.
        if ("zhiboWatch".equals(activity.source)) {
            activity.createLoadingDialog();
        } else {
            activity.onBackPressed();
        }
    }
}
