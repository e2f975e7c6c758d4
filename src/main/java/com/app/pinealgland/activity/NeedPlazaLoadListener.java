/*
 * Page-load callback for the plaza list that ends the pull-to-refresh state and hides the progress
 * bar on both success and failure; the count and the error text are ignored.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter;

class NeedPlazaLoadListener implements PagedListAdapter.PageLoadListener {
    final NeedPlazaActivity activity;

    NeedPlazaLoadListener(NeedPlazaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int count) {
        activity.listView.onRefreshComplete();
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(String error) {
        activity.listView.onRefreshComplete();
        activity.progressBar.setVisibility(View.GONE);
    }
}
