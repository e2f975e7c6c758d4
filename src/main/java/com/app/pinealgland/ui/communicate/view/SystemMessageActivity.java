/*
 * Shows the system push message list in a PullRecycler whose refresh listener and adapter both
 * come from an injected SystemMessagePresenter. initInjection sets the layout and title, and
 * initView binds the views. initData then injects the presenter, hands the activity to
 * presenter.init and configures the list. onDestroy detaches the view from the presenter.
 */
package com.app.pinealgland.ui.communicate.view;

import android.content.Context;
import android.content.Intent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.ui.base.core.RBaseActivity;
import com.app.pinealgland.ui.base.widgets.pull.PullRecycler;
import com.app.pinealgland.ui.base.widgets.pull.layoutmanager.CustomLineaLayoutManager;
import com.app.pinealgland.ui.communicate.presenter.SystemMessagePresenter;

import javax.inject.Inject;

/**
 * 系统推送消息界面
 */

public class SystemMessageActivity extends RBaseActivity implements SystemMessageView {

    public static final String PARAM_CHAT_UID = "com.app.pinealgland.ui.communicate.view.SystemMessageActivity.PARAM_UID";

    @Bind(R.id.pullRecycler) PullRecycler pullRecycler;

    @Inject SystemMessagePresenter presenter;

    /**
     * Builds the launch Intent, carrying withUid as a String extra under PARAM_CHAT_UID.
     */
    public static Intent getStartIntent(Context context, String withUid) {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        intent.putExtra(PARAM_CHAT_UID, withUid);
        return intent;
    }

    @Override protected void initInjection() {
        setContentView(R.layout.activity_system_message, R.string.title_activity_system_message);
    }

    @Override protected void initView() {
        ButterKnife.bind(this);
    }

    @Override protected void initData() {
        // presenter stays null until this injection, so the injection must run before
        // presenter.init and every other presenter call below.
        getActivityComponent().inject(this);
        presenter.init(this);
        pullRecycler.setRefreshListener(presenter);
        pullRecycler.setLayoutManager(new CustomLineaLayoutManager(this));
        pullRecycler.setAdapter(presenter.getAdapter());
        pullRecycler.enablePullToRefresh(true);
        pullRecycler.enableLoadMore(false);
        pullRecycler.setRefreshAnimation(false);
        // Called last, once the listener, adapter and flags are set, to put the list into its
        // refreshing state with pull-to-refresh on and load-more off.
        pullRecycler.setRefreshing();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    public PullRecycler getPullRecycler() {
        return pullRecycler;
    }

    public SystemMessagePresenter getPresenter() {
        return presenter;
    }
}
