/*
 * Pull-to-refresh listener for the topic grid: pulling down reloads through
 * topicAdapter.refleshAsync and pulling up loads more through queryDataAsync, both reporting to
 * the fragment's loadListener.
 */
package com.app.pinealgland.fragment;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PostGridRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final PostFragment fragment;

    PostGridRefreshListener(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
        // Work starts only while the widget is in the REFRESHING state; in any other state the
        // pull is ignored.
        if (pullToRefreshBase.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            //刷新数据
            fragment.topicAdapter.refleshAsync(fragment.loadListener);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
        if (pullToRefreshBase.getState().equals(PullToRefreshBase.State.REFRESHING)) {
            //加载更多数据
            fragment.topicAdapter.queryDataAsync(fragment.loadListener);
        }
    }
}
