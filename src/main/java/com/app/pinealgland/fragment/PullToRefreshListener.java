/*
 * Drives NewPageFragment's pull-to-refresh list. Pulling down removes stored topics for the
 * fragment's tagType with type "1" and calls refleshAsync. Pulling up calls queryDataAsync. Both
 * set visibleToUser first and report back through the fragment's refreshCallback.
 */
package com.app.pinealgland.fragment;

import android.widget.ListView;

import com.app.pinealgland.model.Topic;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final NewPageFragment fragment;

    PullToRefreshListener(NewPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The removal runs before refleshAsync, so it has finished by the time the adapter's
        // reload starts.
        Topic.removeTopicByTopicType(fragment.tagType, "1");
        fragment.visibleToUser = true;
        fragment.adapter.refleshAsync(fragment.refreshCallback);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.visibleToUser = true;
        fragment.adapter.queryDataAsync(fragment.refreshCallback);
    }
}
