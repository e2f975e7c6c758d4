/*
 * Leaves detail mode: it re-enables the list, calls removeData(1, 2), appends the stored
 * localComments again, restores pull-from-end loading and shows the comment bar.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PlayerCommentModeClickListener implements View.OnClickListener {
    private final PlayRecordListActivity.PlayerAdapter adapter;

    PlayerCommentModeClickListener(PlayRecordListActivity.PlayerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // When showDetail is already false the tap does nothing, so repeated taps cannot append
        // the local comments twice.
        if (adapter.activity.showDetail) {
            adapter.activity.listView.setEnabled(true);
            adapter.activity.listView.setClickable(true);
            adapter.activity.showDetail = false;
            adapter.activity.playerAdapter.removeData(1, 2);
            adapter.activity.playerAdapter.addItem(adapter.activity.localComments);
            adapter.activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            adapter.activity.commentLayout.setVisibility(View.VISIBLE);
        }
    }
}
