package com.app.pinealgland.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NeedDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final NeedDetailActivity activity;

    NeedDetailRefreshListener(NeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            activity.commentAdapter.refleshAsync(activity.commentItemListener);
        }
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            activity.commentAdapter.queryDataAsync(activity.commentItemListener);
        }
    }
}
