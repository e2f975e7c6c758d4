/*
 * Shows debit records in a list that grows by loading more, with a toolbar menu and a tips text
 * that each open their own listener. The injected presenter supplies the adapter and serves as the
 * list's refresh listener. The activity exposes its PullRecycler and switches between the list and
 * an empty layout through showEmpty.
 */
package com.app.pinealgland.ui.mine.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.ui.base.core.RBaseActivity;
import com.app.pinealgland.ui.base.widgets.pull.DividerItemDecorationLinearLayout;
import com.app.pinealgland.ui.base.widgets.pull.PullRecycler;
import com.app.pinealgland.ui.base.widgets.pull.layoutmanager.CustomLineaLayoutManager;
import com.app.pinealgland.ui.mine.presenter.ActivityDebitRecordsPresenter;

import javax.inject.Inject;

public class ActivityDebitRecords extends RBaseActivity implements DebitRecordsView{


    @Inject
    ActivityDebitRecordsPresenter presenter;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.pullRecycler)
    PullRecycler pullRecycler;

    @Bind(R.id.tips_tv)
    TextView tipsTv;

    @Bind(R.id.empty_data_rl)
    RelativeLayout emptyDataRl;

    @Bind(R.id.empty_img)
    ImageView emptyImg;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ActivityDebitRecords.class);
        return intent;
    }

    @Override
    protected void initInjection() {
        // The layout must be in place before initView binds views from it; the second argument is
        // a string resource paired with the layout.
        setContentView(R.layout.activity_debit_records, R.string.activity_debit_records);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        toolbar.inflateMenu(R.menu.debit_records);
        // Both listeners receive the activity itself, so they can act on it when the menu or the
        // tips text is tapped.
        toolbar.setOnMenuItemClickListener(new DebitRecordsMenuListener(this));
        tipsTv.setOnClickListener(new DebitRecordsTermsClickListener(this));
    }

    @Override
    protected void initData() {
        // Injection has to come before the presenter is used in the following steps, because the
        // view link, the adapter and the refresh listener all come from it.
        getActivityComponent().inject(this);
        presenter.setView(this);
        pullRecycler.addItemDecoration(new DividerItemDecorationLinearLayout(this, 1));
        // Loading more is on while pull-to-refresh and its animation are off, so the user can only
        // page forward, never pull down.
        pullRecycler.enableLoadMore(true);
        pullRecycler.enablePullToRefresh(false);
        pullRecycler.setRefreshAnimation(false);
        pullRecycler.setLayoutManager(new CustomLineaLayoutManager(this));
        pullRecycler.setAdapter(presenter.getAdapter());
        pullRecycler.setRefreshListener(presenter);
        // This is called last, once the adapter and refresh listener are set, to start the first
        // load.
        pullRecycler.setRefreshing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching drops the presenter's link to this activity once it is destroyed.
        presenter.detachView();
    }

    public PullRecycler getPullRecycler() {
        return pullRecycler;
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        // Exactly one of the list and the empty layout is visible after each call.
        if (isEmpty){
            pullRecycler.setVisibility(View.GONE);
            emptyDataRl.setVisibility(View.VISIBLE);
        }else {
            pullRecycler.setVisibility(View.VISIBLE);
            emptyDataRl.setVisibility(View.GONE);
        }
    }
}
