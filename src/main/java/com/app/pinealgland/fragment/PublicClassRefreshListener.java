/*
 * Pull-to-refresh listener for the public-class scroll view: pulling down reloads the home page,
 * and pulling up does nothing.
 */
package com.app.pinealgland.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PublicClassRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final PublicClassFragment fragment;

    PublicClassRefreshListener(PublicClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
        fragment.loadHomePage();
        // The refresh indicator is closed right after loadHomePage returns, without waiting for
        // its response.
        fragment.scrollView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {

    }
}
