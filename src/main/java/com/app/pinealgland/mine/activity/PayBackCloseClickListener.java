/*
 * Click handler that closes PayBackActivity by finishing it, without submitting anything.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class PayBackCloseClickListener implements android.view.View.OnClickListener {
    final PayBackActivity activity;

    PayBackCloseClickListener(PayBackActivity paybackactivity) {
        activity = paybackactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
