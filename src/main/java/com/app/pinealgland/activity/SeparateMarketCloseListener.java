/*
 * Close button listener that simply finishes the separate-market activity when clicked.
 */
package com.app.pinealgland.activity;

import android.view.View;

class SeparateMarketCloseListener implements View.OnClickListener {
    final SpokesmanSeparateMarketActivity activity;

    SeparateMarketCloseListener(SpokesmanSeparateMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
