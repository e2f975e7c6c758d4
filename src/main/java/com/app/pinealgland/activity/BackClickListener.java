/*
 * Click handler that closes the gift list screen it belongs to by finishing that activity whenever
 * tapped.
 */
package com.app.pinealgland.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DiantaiGiftListActivity activity;

    BackClickListener(DiantaiGiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
