/*
 * Shows a pull-to-refresh list for one user id, with an empty area shown when there is nothing to
 * list. The uid is read from the launch intent and falls back to the signed-in account's uid when
 * missing or empty. The injected presenter provides the adapter and handles refreshes; it is
 * linked in initData and detached in onDestroy.
 */
package com.app.pinealgland.ui.mine.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.ui.base.core.RBaseActivity;
import com.app.pinealgland.ui.base.widgets.pull.DividerItemDecorationLinearLayout;
import com.app.pinealgland.ui.base.widgets.pull.PullRecycler;
import com.app.pinealgland.ui.base.widgets.pull.layoutmanager.CustomLineaLayoutManager;
import com.app.pinealgland.ui.mine.presenter.MyFansPresenter;

import javax.inject.Inject;

public class MyFansActivity extends RBaseActivity implements GiftView {
    @Inject
    MyFansPresenter presenter;

    @Bind(R.id.empty_fan_area)
    LinearLayout emptyFanArea;

    @Bind(R.id.pullRecycler)
    PullRecycler pullRecycler;

    /**
     * createIntent and initData share this key; a different key would leave the uid unset and
     * trigger the account fallback.
     */
    private static final String EXTRA_UID = "com.app.pinealgland.ui.mine.view.MyFansActivity.PARAM_UID";

    private String uid;

    public static Intent createIntent(Context context, String uid) {
        Intent intent = new Intent(context, MyFansActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        return intent;
    }

    @Override
    protected void initInjection() {
        setContentView(R.layout.activity_my_fans, R.string.title_activity_my_fans);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        getActivityComponent().inject(this);
        // The presenter gets its view before it is set as the refresh listener and before
        // setRefreshing triggers the first load.
        presenter.setView(this);
        if (getIntent() != null) {
            uid = getIntent().getStringExtra(EXTRA_UID);
            // For example, a launch through createIntent(context, null) shows the current
            // account's list.
            if (TextUtils.isEmpty(uid)) {
                uid = Account.getInstance().getUid();
            }
        }
        pullRecycler.setRefreshListener(presenter);
        pullRecycler.setLayoutManager(new CustomLineaLayoutManager(this));
        pullRecycler.addItemDecoration(new DividerItemDecorationLinearLayout(this, 1));
        pullRecycler.setAdapter(presenter.getAdapter());
        // Unlike the concern screen, pulling down reloads here, and setRefreshing starts the
        // initial load.
        pullRecycler.enablePullToRefresh(true);
        pullRecycler.setRefreshing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after the base class tears down stops the presenter from holding this
        // destroyed activity.
        presenter.detachView();
    }

    public String getUid() {
        return uid;
    }

    public PullRecycler getPullRecycler() {
        return pullRecycler;
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        // Exactly one of the empty fan area and the list is visible after each call.
        if (isEmpty) {
            emptyFanArea.setVisibility(View.VISIBLE);
            pullRecycler.setVisibility(View.GONE);
        } else {
            emptyFanArea.setVisibility(View.GONE);
            pullRecycler.setVisibility(View.VISIBLE);
        }
    }
}
