/*
 * Per-row click handler that asks SearchActivity to add the row's user to the whitelist. It passes
 * itself to SearchAddWhitelistCallback, which reads the holder, item and adapter fields to update
 * the row.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.SearchUser;

class SearchAddWhitelistClickListener implements View.OnClickListener {
    final SearchActivity.SearchResultAdapter adapter;
    final SearchActivity.SearchViewHolder holder;
    final SearchUser item;

    SearchAddWhitelistClickListener(SearchActivity.SearchResultAdapter adapter, SearchActivity.SearchViewHolder holder, SearchUser item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Disabled so repeated taps cannot send duplicate requests; both callback paths enable it
        // again.
        holder.addWhiteListView.setEnabled(false);
        adapter.activity.addWhiteList(item.getUid(), new SearchAddWhitelistCallback(this));
    }
}
