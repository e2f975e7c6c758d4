/*
 * Reveals AllGroupActivity's content view and ends its list's pull-to-refresh state once a page
 * load finishes.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.adapter.PagedListAdapter;

class AllGroupRefreshListener implements PagedListAdapter.PageLoadListener {
	final AllGroupActivity activity;
	
	AllGroupRefreshListener(AllGroupActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoaded(int count) {
		this.activity.showContent();
		this.activity.listView.onRefreshComplete();
	}
	
	@Override
	public void onFailed(String message) {
		this.activity.showContent();
		this.activity.listView.onRefreshComplete();
	}
}
