/*
 * Closes the search result screen when its back control is clicked.
 */
package com.app.pinealgland.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final SearchPersonResultActivity activity;

    BackClickListener2(SearchPersonResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
