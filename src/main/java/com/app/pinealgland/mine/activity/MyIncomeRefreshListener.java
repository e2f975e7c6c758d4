/*
 * Both pull directions act on MyIncomeActivity's adapter and report through the same
 * activity.refreshCallback, so page completion is handled in one place; refleshAsync serves a pull
 * down, queryDataAsync a pull up, and the refresh view argument is unused.
 */
package com.app.pinealgland.mine.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh listener: pulling down reloads the incomes from the first page, pulling up loads
 * the next page.
 */
class MyIncomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyIncomeActivity activity;

    MyIncomeRefreshListener(MyIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.adapter.refleshAsync(activity.refreshCallback);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.adapter.queryDataAsync(activity.refreshCallback);
    }
}
