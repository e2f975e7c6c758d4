/*
 * Drives the followed-users screen. onAction requests pages of 20 from the repository and hands
 * each response to ConcernLoadSubscriber. unfollow sends a follow change and lets
 * UnfollowSubscriber remove the row. updateView either refreshes the adapter or shows the empty
 * state, and the page counter carries over between successive onAction calls.
 */
package com.app.pinealgland.ui.mine.presenter;

import android.app.Activity;

import com.app.pinealgland.data.MessageRepository;
import com.app.pinealgland.data.entity.MessageMyFollow;
import com.app.pinealgland.ui.base.core.BasePresenter;
import com.app.pinealgland.ui.base.core.MvpView;
import com.app.pinealgland.ui.base.widgets.pull.PullRecycler;
import com.app.pinealgland.ui.mine.view.MyConcernActivity;
import com.app.pinealgland.ui.mine.view.MyFansView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ConcernPresenter extends BasePresenter implements PullRecycler.OnActionListener {
    @Inject
    MyFollowPresenter<MessageMyFollow.ListBean> adapter;
    @Inject
    MessageRepository dataManager;
    MyConcernActivity activity;
    private int page = 1;

    @Inject
    public ConcernPresenter(MessageRepository dataManager, Activity activity, MyFollowPresenter<MessageMyFollow.ListBean> adapter) {
        this.adapter = adapter;
        this.dataManager = dataManager;
        this.activity = (MyConcernActivity) activity;
    }

    @Override
    public void onAction(int action) {
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
            // Pull-to-refresh restarts at page 1. page++ then sends the current number and
            // advances it, so a refresh requests page 1 and the next load-more requests page 2.
            page = 1;
        }
        addSubscription(dataManager.loadFollowing(activity.getUid(), page++,
                20).subscribe(new ConcernLoadSubscriber(this, action)));
    }

    public void unfollow(String fuid, int position) {
        // throttleFirst lets the first emission through and drops any others that arrive within
        // 500 ms of it.
        addSubscription(dataManager.setFollow(activity.getUid(), fuid, false).throttleFirst(500L,
                TimeUnit.MILLISECONDS).subscribe(new UnfollowSubscriber(this, position)));
    }

    final void updateView() {
        // A non-empty list triggers notifyDataSetChanged. A null or empty list instead calls
        // showEmpty(true) on the view, cast to MyFansView.
        if (this.adapter.getItems() != null && this.adapter.getItems().size() != 0)
            this.adapter.notifyDataSetChanged();
        else
            ((MyFansView) this.getView()).showEmpty(true);
    }

    @Override
    public void onViewAttached(MvpView view) {
        this.setView((MyFansView) view);
    }

    public MyFollowPresenter getAdapter() {
        return adapter;
    }

    public void setView(MyFansView ignore2) {

    }

    @Override
    public void onViewDetached() {

    }
}
