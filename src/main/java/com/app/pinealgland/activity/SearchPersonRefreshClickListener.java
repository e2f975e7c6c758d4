/*
 * Replaces the history list contents with the list returned by checkKeyboardHeight, refreshes the
 * adapter and calls initLifecycleHelper, the same follow-up used after clearing or deleting
 * history.
 */
package com.app.pinealgland.activity;

import android.view.View;

class SearchPersonRefreshClickListener implements View.OnClickListener {
    final SearchPersonActivity activity;

    SearchPersonRefreshClickListener(SearchPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.historyItems.clear();
        activity.historyItems.addAll(activity.checkKeyboardHeight());
        activity.historyAdapter.notifyDataSetChanged();
        activity.initLifecycleHelper();
    }
}
