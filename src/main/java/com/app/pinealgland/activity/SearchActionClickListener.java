/*
 * The right-hand button serves as both search and cancel: its label, set by SearchTextWatcher,
 * decides whether a click runs a fresh search on the typed text or finishes SearchActivity.
 */
package com.app.pinealgland.activity;

import android.view.View;

class SearchActionClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchActionClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.cancelButton.getText().equals("搜索")) {
            // The button stays disabled until SearchCallback's success or error handler enables it
            // again, so a second search cannot start while one is pending.
            activity.cancelButton.setEnabled(false);
            activity.resultAdapter.clear();
            activity.search(activity.searchArea.getText().toString());
            activity.hideKeyBoard();
        } else {
            activity.finish();
        }
    }
}
