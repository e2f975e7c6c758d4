/*
 * Removes one history row. position is captured when the listener is built, so it must still match
 * the row when clicked; afterwards the adapter is refreshed and initLifecycleHelper is called.
 */
package com.app.pinealgland.activity;

import android.view.View;

class SearchPersonDeleteClickListener implements View.OnClickListener {
    final SearchPersonActivity.HistoryAdapter adapter;
    final int position;

    SearchPersonDeleteClickListener(SearchPersonActivity.HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.removeHistoryItem(position);
        adapter.notifyDataSetChanged();
        adapter.activity.initLifecycleHelper();
    }
}
