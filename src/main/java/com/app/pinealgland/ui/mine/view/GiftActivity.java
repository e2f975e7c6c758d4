/*
 * Lists gifts for one user id in a pull-to-refresh list. The uid comes from the launch intent and
 * falls back to the signed-in account's uid when it is missing or empty; getUid exposes it. The
 * injected presenter provides the adapter and handles refreshes, and showEmpty switches between
 * the list and an empty area.
 */
package com.app.pinealgland.ui.mine.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.ui.base.core.RBaseActivity;
import com.app.pinealgland.ui.base.widgets.pull.DividerItemDecorationLinearLayout;
import com.app.pinealgland.ui.base.widgets.pull.PullRecycler;
import com.app.pinealgland.ui.base.widgets.pull.layoutmanager.CustomLineaLayoutManager;
import com.app.pinealgland.ui.mine.presenter.GiftPresenter;

import javax.inject.Inject;

public class GiftActivity extends RBaseActivity implements MyConcernView{

    private String uid;

    @Inject
    GiftPresenter presenter;

    @Bind(R.id.empty_fan_area)
    LinearLayout emptyFanArea;

    @Bind(R.id.pullRecycler)
    PullRecycler pullRecycler;

    /**
     * createIntent writes the uid under this key and initData reads it back, so the two must use
     * the same constant.
     */
    private static final String EXTRA_UID = "com.app.pinealgland.ui.mine.view.giftActivity";

    public static Intent createIntent(Context context, String uid) {
        Intent intent = new Intent(context, GiftActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        return intent;
    }

    @OnClick(R.id.my_gift_back)
    public void onBack(View view) {
        finish();
    }

    @Override
    protected void initInjection() {
        setContentView(R.layout.activity_mygift);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        getActivityComponent().inject(this);
        presenter.setView(this);
        // Without an intent the uid stays null, and the account fallback is skipped too.
        if (getIntent() != null) {
            uid = getIntent().getStringExtra(EXTRA_UID);
            // For example, createIntent(context, null) or createIntent(context, "") both end with
            // the current account's uid here.
            if (TextUtils.isEmpty(uid)) {
                uid = Account.getInstance().getUid();
            }
        }
        pullRecycler.setRefreshListener(presenter);
        pullRecycler.setLayoutManager(new CustomLineaLayoutManager(this));
        pullRecycler.addItemDecoration(new DividerItemDecorationLinearLayout(this, 1));
        pullRecycler.setAdapter(presenter.getAdapter());
        // Pull-to-refresh is on for this screen, and setRefreshing below starts the first load
        // once the adapter and listener are in place.
        pullRecycler.enablePullToRefresh(true);
        pullRecycler.setRefreshing();

    }

    public String getUid() {
        return uid;
    }

    public PullRecycler getPullRecycler() {
        return pullRecycler;
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        // Exactly one of the empty area and the list is visible after each call.
        if (isEmpty){
            emptyFanArea.setVisibility(View.VISIBLE);
            pullRecycler.setVisibility(View.GONE);
        }else {
            emptyFanArea.setVisibility(View.GONE);
            pullRecycler.setVisibility(View.VISIBLE);
        }
    }
}
