/*
 * Finishes a NewPageFragment load either way. On success or failure it stops the list's
 * pull-to-refresh state and hides the loading bar, and it ignores the loaded count and the error
 * message.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter;

class NewPageRefreshCallback implements PagedListAdapter.PageLoadListener{
    final NewPageFragment fragment;

    NewPageRefreshCallback(NewPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onLoaded(int count) {
        fragment.listView.onRefreshComplete();
        fragment.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(String msg) {
        fragment.listView.onRefreshComplete();
        fragment.loadingBar.setVisibility(View.GONE);
    }


}
