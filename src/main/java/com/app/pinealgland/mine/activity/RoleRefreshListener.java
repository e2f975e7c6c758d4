/*
 * Connects RoleActivity's pull-to-refresh list to its adapter. A pull down calls refleshAsync and
 * a pull up calls queryDataAsync, and both report to the activity's listener.
 */
package com.app.pinealgland.mine.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RoleRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final RoleActivity roleActivity;

    RoleRefreshListener(RoleActivity roleactivity) {
        roleActivity = roleactivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        // Work starts only while the view is in the REFRESHING state; a callback in any other
        // state is ignored.
        if (pulltorefreshbase.getState().equals(com.handmark.pulltorefresh.library.PullToRefreshBase.State.REFRESHING)) {
            roleActivity.adapter.refleshAsync(roleActivity.listener);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        if (pulltorefreshbase.getState().equals(com.handmark.pulltorefresh.library.PullToRefreshBase.State.REFRESHING)) {
            roleActivity.adapter.queryDataAsync(roleActivity.listener);
        }
    }
}
