/*
 * Click handler that closes the evaluation screen by finishing its activity on every tap.
 */
package com.app.pinealgland.activity;

import android.view.View;

class EvaluateBackListener implements View.OnClickListener {
    final EvaluateActivity activity;

    EvaluateBackListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
