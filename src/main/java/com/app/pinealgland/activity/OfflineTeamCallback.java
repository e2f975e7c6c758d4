/*
 * Page-load listener for the offline team list. On load it shows the total member count in the
 * header, for example 团队成员(12) for 12 members. On failure it toasts the message. Both paths end
 * the pull-to-refresh.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.adapter.PagedListAdapter;

class OfflineTeamCallback implements PagedListAdapter.PageLoadListener {
    final SpokesmanOfflineActivity activity;

    OfflineTeamCallback(SpokesmanOfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int totalSize) {
        activity.teamNumText.setText("团队成员(" + totalSize + ")");
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onFailed(String msg) {
        activity.showToast(msg, false);
        activity.listView.onRefreshComplete();
    }
}
