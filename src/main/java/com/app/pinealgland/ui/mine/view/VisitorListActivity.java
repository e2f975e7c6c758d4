/*
 * Shows a pull-to-refresh list for a user id taken from the launch intent, falling back to the
 * signed-in account. initData injects the presenter, attaches it to this view, and makes it the
 * refresh listener and adapter source. The first refresh is started without a pull, and showEmpty
 * swaps between the list and the empty area.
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
import com.app.pinealgland.ui.mine.presenter.VisitorListActivityPresenter;

import javax.inject.Inject;

public class VisitorListActivity extends RBaseActivity implements VisitorListView {
    private static final String EXTRA_UID="com.app.pinealgland.ui.mine.view.VisitorListActivity.PARAM_UID";
    @Bind(R.id.empty_fan_area)
    LinearLayout emptyFanArea;
    @Bind(R.id.pullRecycler)
    PullRecycler pullRecycler;
    @Inject
    VisitorListActivityPresenter presenter;

    /**
     * A null or empty uid is allowed here; initData replaces it with the current account's uid.
     */
    public static Intent createIntent(Context context, String uid) {
        Intent intent = new Intent(context, VisitorListActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        return intent;
    }

    private String visitorUid;

    @Override
    protected void initInjection() {
        // Only the layout and title are set here; injection itself happens in initData.
        setContentView(R.layout.activity_visitor, R.string.title_activityvisitor);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            visitorUid = getIntent().getStringExtra(EXTRA_UID);
            // isEmpty covers both a missing extra and an empty string; without any intent,
            // visitorUid stays null.
            if (TextUtils.isEmpty(visitorUid)) {
                visitorUid = Account.getInstance().getUid();
            }
        }
        // Injection must come before the presenter is used, and pullRecycler must already be bound
        // by initView.
        getActivityComponent().inject(this);
        presenter.setView(this);
        pullRecycler.enablePullToRefresh(true);
        pullRecycler.enableLoadMore(false);
        pullRecycler.setRefreshListener(presenter);
        pullRecycler.addItemDecoration(new DividerItemDecorationLinearLayout(this, 1));
        pullRecycler.setLayoutManager(new CustomLineaLayoutManager(this));
        pullRecycler.setAdapter(presenter.getAdapter());
        // Starts the first refresh, so loading begins without the user pulling.
        pullRecycler.setRefreshing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onViewDetached();
    }

    public String getVisitorUid() {
        return visitorUid;
    }

    public PullRecycler getPullRecycler() {
        return pullRecycler;
    }

    @Override
    public void showEmpty(boolean flag) {
        // After each call exactly one of the list and the empty area is visible.
        if (flag){
            pullRecycler.setVisibility(View.GONE);
            emptyFanArea.setVisibility(View.VISIBLE);
        } else {
            emptyFanArea.setVisibility(View.GONE);
            pullRecycler.setVisibility(View.VISIBLE);
        }
    }
}
