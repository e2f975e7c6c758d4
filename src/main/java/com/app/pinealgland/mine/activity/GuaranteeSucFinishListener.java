/*
 * Closes the guarantee screen by calling finish on the activity held since construction; no result
 * is set.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

/**
 * Header back button that closes the screen.
 */
class GuaranteeSucFinishListener implements View.OnClickListener {
    final GuranteenSucActivity activity;

    GuaranteeSucFinishListener(GuranteenSucActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
