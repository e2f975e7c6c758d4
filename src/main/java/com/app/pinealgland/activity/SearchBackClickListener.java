/*
 * Back button handler that finishes SearchActivity, whatever text has been typed and whether or
 * not a search is running.
 */
package com.app.pinealgland.activity;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
