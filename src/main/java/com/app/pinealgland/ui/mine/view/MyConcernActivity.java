/*
 * Shows a list for one user id, with an empty area shown in its place when there is nothing to
 * display. The uid comes from the launch intent, falling back to the signed-in account's uid when
 * missing or empty. The injected presenter is attached in initData, provides the adapter and
 * refresh listener, and is detached in onDestroy. Every lifecycle and accessor method is final, so
 * subclasses cannot replace them.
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
import com.app.pinealgland.ui.mine.presenter.ConcernPresenter;

import javax.inject.Inject;

public class MyConcernActivity extends RBaseActivity implements MyFansView {
    @Inject
    ConcernPresenter presenter;

    @Bind(R.id.pullRecycler)
    PullRecycler pullRecycler;

    @Bind(R.id.empty_focus_area)
    LinearLayout emptyFocusArea;

    /**
     * This is the extra key shared by createIntent and initData; a uid stored under any other key
     * is ignored.
     */
    private static final String EXTRA_UID = "com.app.pinealgland.ui.mine.view.MyConcernActivity.PARAM_UID";

    private String uid;

    public static Intent createIntent(Context context, String uid) {
        Intent intent = new Intent(context, MyConcernActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        return intent;
    }

    @Override
    public final void initInjection() {
        setContentView(R.layout.activity_my_concern, R.string.title_activity_myconcern);
    }


    @Override
    public final void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public final void initData() {
        getActivityComponent().inject(this);
        // The presenter is attached before it is registered as the refresh listener, so the first
        // load started by setRefreshing has a view to report to.
        presenter.attachView(this);
        if (getIntent() != null) {
            uid = getIntent().getStringExtra(EXTRA_UID);
            // An empty or missing extra falls back to the account, so createIntent(context, "")
            // lists the current user's data.
            if (TextUtils.isEmpty(uid)) {
                uid = Account.getInstance().getUid();
            }
        }
        pullRecycler.setRefreshListener(presenter);
        pullRecycler.setLayoutManager(new CustomLineaLayoutManager(this));
        pullRecycler.addItemDecoration(new DividerItemDecorationLinearLayout(this, 1));
        pullRecycler.setAdapter(presenter.getAdapter());
        // Pull-to-refresh is off; the only automatic load is the one setRefreshing triggers.
        pullRecycler.enablePullToRefresh(false);
        pullRecycler.setRefreshing();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaching after the base teardown clears the presenter's reference to this activity.
        presenter.detachView();
    }

    public final String getUid() {
        return this.uid;
    }

    public final PullRecycler getPullRecycler() {
        return pullRecycler;
    }

    @Override
    public final void showEmpty(boolean isEmpty) {
        // Exactly one of the list and the empty focus area stays visible.
        if (isEmpty) {
            pullRecycler.setVisibility(View.GONE);
            emptyFocusArea.setVisibility(View.VISIBLE);
        } else {
            emptyFocusArea.setVisibility(View.GONE);
            pullRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Exposes the injected presenter, which is null until initData has run the injection.
     */
    public final ConcernPresenter getPresenter() {
        return presenter;
    }
}
