/*
 * Finishes each load of the likes list: stops the pull-to-refresh and the loading bar, then copies
 * the adapter's items into the activity's likeList and switches between the list and the empty
 * area.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter;

/**
 * Ends the refresh, keeps likeList in step with the loaded items and shows the empty area when
 * nothing was liked.
 */
class LikeLoadCallback implements PagedListAdapter.PageLoadListener {
    final LikeActivity activity;

    LikeLoadCallback(LikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int count) {
        activity.listView.onRefreshComplete();
        activity.loadingBar.setVisibility(View.GONE);
        // likeList is cleared first so repeated loads do not duplicate items.
        activity.likeList.clear();
        activity.likeList.addAll(activity.adapter.getList());
        if (activity.likeList.isEmpty()) {
            activity.emptyArea.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
        } else {
            activity.emptyArea.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailed(String message) {
        // On failure likeList and the visibility of the list and the empty area are left
        // unchanged.
        activity.listView.onRefreshComplete();
        activity.loadingBar.setVisibility(View.GONE);
        activity.showToast(message, false);
    }
}
