/*
 * Click listener that closes the ComboActivity it was built with, for a back or close control.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class ComboFinishListener implements View.OnClickListener {
    final ComboActivity activity;

    ComboFinishListener(ComboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
