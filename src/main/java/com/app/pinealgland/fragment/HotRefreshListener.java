/*
 * Handles pull gestures on HotFragment's list. Pulling down drops the stored topics of the current
 * type and reloads; pulling up queries more data. Both set forceRefresh and report to the
 * fragment's refreshCallback.
 */
package com.app.pinealgland.fragment;

import android.widget.ListView;

import com.app.pinealgland.model.Topic;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final HotFragment fragment;
    HotRefreshListener(HotFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Runs before refleshAsync, so the reload starts without the stored topics of this type.
        Topic.removeTopicByTopicType(fragment.topicType, "2");
        fragment.forceRefresh = true;
        fragment.adapter.refleshAsync(fragment.refreshCallback);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.forceRefresh = true;
        fragment.adapter.queryDataAsync(fragment.refreshCallback);
    }
}
