/*
 * Shows a two-column, pull-to-refresh grid of lives whose data and adapter belong to an injected
 * presenter. initView finds the views and sets the title. initData injects and attaches the
 * presenter, wires its adapter and refresh callbacks into the list and starts the first refresh.
 * The presenter answers through showEmptyData, and onDestroy detaches it again.
 */
package com.app.pinealgland.ui.video.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.ui.base.core.MvpView;
import com.app.pinealgland.ui.base.core.RBaseActivity;
import com.app.pinealgland.ui.base.widgets.pull.PullRecycler;
import com.app.pinealgland.ui.base.widgets.pull.layoutmanager.CustomGridLayoutManager;
import com.app.pinealgland.ui.video.presenter.LiveListActivityPresenter;

import javax.inject.Inject;

/**
 * Grid of lives in two columns. PARAM_TYPE 0 lists all lives, 1 the public classes; the presenter
 * reads it from the intent and pages the list.
 */
public class LiveListActivity extends RBaseActivity implements LiveListView, View.OnClickListener {
    public static final String PARAM_TYPE = "com.app.pinealgland.ui.video.view.LiveListActivity.PARAM_TYPE";

    @Inject
    LiveListActivityPresenter presenter;

    private PullRecycler pullRecycler;
    private View emptyArea;

    @Override
    protected void initInjection() {
        setContentView(R.layout.activity_live_list);
    }

    @Override
    protected void initView() {
        pullRecycler = (PullRecycler) findViewById(R.id.pullRecycler);
        emptyArea = findViewById(R.id.live_list_empty);
        findViewById(R.id.live_list_back).setOnClickListener(this);
        // A missing intent or extra means 0, and any value other than 0 gets the 公开课 title.
        int type = getIntent() == null ? 0 : getIntent().getIntExtra(PARAM_TYPE, 0);
        ((TextView) findViewById(R.id.live_list_title)).setText(type == 0 ? "直播" : "公开课");
    }

    @Override
    protected void initData() {
        // The presenter is built here and reads the window size and PARAM_TYPE from this screen.
        getActivityComponent().inject(this);
        // Must follow the inject call, since the presenter field is empty until then.
        presenter.attachView((MvpView) this);
        // The presenter only notifies the adapter when rows came back.
        presenter.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                emptyArea.setVisibility(View.GONE);
            }
        });
        pullRecycler.setRefreshListener(presenter);
        pullRecycler.setLayoutManager(new CustomGridLayoutManager(this, 2));
        pullRecycler.setAdapter(presenter.getAdapter());
        pullRecycler.enablePullToRefresh(true);
        // Only pull-to-refresh is on, so the list never asks for a further page by scrolling.
        pullRecycler.enableLoadMore(false);
        pullRecycler.setRefreshing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    public PullRecycler getPullRecycler() {
        return pullRecycler;
    }

    @Override
    public void showEmptyData(boolean isEmpty) {
        emptyArea.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.live_list_back) {
            finish();
        }
    }
}
