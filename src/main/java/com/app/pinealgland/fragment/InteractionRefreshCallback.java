/*
 * Ends the pull-to-refresh state and hides InteractionFragment's loading bar when a page load
 * finishes, whether it succeeded or failed.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter;

class InteractionRefreshCallback implements PagedListAdapter.PageLoadListener {
    final InteractionFragment fragment;
    InteractionRefreshCallback(InteractionFragment interactionFragment) {
        this.fragment = interactionFragment;
    }

    @Override
    public void onLoaded(int page) {
        // listView is read statically from InteractionFragment, while loadingBar comes from this
        // instance.
        InteractionFragment.listView.onRefreshComplete();
        fragment.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(String msg) {
        InteractionFragment.listView.onRefreshComplete();
        fragment.loadingBar.setVisibility(View.GONE);
    }
}
