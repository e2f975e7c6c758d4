/*
 * Click handler that only finishes the card activity, closing the screen.
 */
package com.app.pinealgland.activity;

import android.view.View;

class CardCloseClickListener implements View.OnClickListener {
    final CardActivity activity;

    CardCloseClickListener(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
