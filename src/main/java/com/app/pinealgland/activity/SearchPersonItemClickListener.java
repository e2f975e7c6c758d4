/*
 * Runs a search again for the history keyword at this row's position. The keyword is read from the
 * adapter's items at click time, not when the listener was built.
 */
package com.app.pinealgland.activity;

import android.view.View;

class SearchPersonItemClickListener implements View.OnClickListener {
    final SearchPersonActivity.HistoryAdapter adapter;
    final int position;

    SearchPersonItemClickListener(SearchPersonActivity.HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //获取该条目对应的关键词
        String content = adapter.items.get(position);
        adapter.activity.search(content);
    }
}
