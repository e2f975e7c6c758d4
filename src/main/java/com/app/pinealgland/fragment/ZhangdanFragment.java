/*
 * Shows one user's bill records in a pull-to-refresh list, loaded one page at a time. The record
 * type comes from the fragment's "type" argument. ZhangdanAdapter makes a BillDataSource whose
 * loadPage sends the page, type and user id in an async request; BillResponseCallback then gets
 * both the source and the adapter's callback. Each row is bound through BillViewHolder, including
 * an icon loaded with Picasso. A pull or createProgressDialog starts a refresh through the list's
 * refreshing state.
 */
package com.app.pinealgland.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.PayRecordEntity;
import com.app.pinealgland.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhangdanFragment extends BaseFragment{

    PullToRefreshListView listView;

    ZhangdanAdapter adapter;

    View emptyView;

    /**
     * Read from the arguments in onCreate and sent as the "type" request parameter of every page
     * load.
     */
    private String billType;

    PagedListAdapter.PageLoadListener loadCallback = new LoadCallbackHolder(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments, since getArguments() is dereferenced
        // directly.
        billType = getArguments().getString("type");
        AppLogger.error(billType);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zhangdan,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (PullToRefreshListView) view.findViewById(R.id.ptrListView);
        emptyView = view.findViewById(R.id.emtpy_show);
        // Each page asks for 20 records.
        adapter = new ZhangdanAdapter(getActivity(),20);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new RefreshListener(this));
        new Handler().postAtTime(new InitialLoadTask(this),1000L);
    }

    /**
     * Public entry point for starting a refresh; it works only after onViewCreated has set
     * listView.
     */
    public void createProgressDialog() {
        createProgressBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the analytics session matches the time this fragment is in the
        // foreground.
        com.umeng.analytics.MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(getActivity());
    }

    final void createProgressBar(){
        // Puts the list into its refreshing state, which shows the pull-to-refresh indicator.
        listView.setRefreshing();
    }

    class ZhangdanAdapter extends PagedListAdapter<PayRecordEntity,BillViewHolder>{

        public ZhangdanAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected PagedDataSource<PayRecordEntity> createDataSource() {
            // A new BillDataSource per adapter; as an inner class it reads this fragment's current
            // billType.
            return new BillDataSource();
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_expand;
        }

        @Override
        @SuppressLint("NewApi")
        @TargetApi(16)
        protected void bindViewHolder(BillViewHolder c1, PayRecordEntity ac1, int i) {
            // Fills each row from one record's title, status text, money text and date, then loads
            // its image into the pay icon.
            c1.titleView.setText(ac1.getTitle());
            c1.statusView.setText(ac1.getStatusText());
            c1.sumView.setText(ac1.getMoneyText());
            c1.timeView.setText(ac1.getDate());
            Picasso.with(getContext()).load(ac1.getImage()).into(c1.payIcon);
        }

        protected BillViewHolder createViewHolder(View child,int retryId) {
            return new BillViewHolder(child);
        }
    }

    class BillDataSource implements PagedDataSource<PayRecordEntity>{
        @Override
        public List<PayRecordEntity> getPage(int start, int limite) {
            return null;
        }

        @Override
        public void loadPage(int start, int limite, final DataCallback<List<PayRecordEntity>> callback) {
            showProgressDialog();
            Map<String, String> params = new HashMap<>();
            // The start value goes out as the "page" parameter, and the uid comes from the Account
            // singleton at call time.
            params.put("page",String.valueOf(start));
            params.put("type",billType);
            params.put("uid",String.valueOf(Account.getInstance().getUid()));
            HttpClient.postAsync("http://www.app.example/app/finance/myFinanceListV16", HttpClient.getRequestParams(params), new BillResponseCallback(this,callback));
        }
    }

    static class BillViewHolder extends BaseViewHolder2{

        TextView titleView;

        ImageView payIcon;

        TextView timeView;

        TextView sumView;

        TextView statusView;

        public BillViewHolder(View child) {
            super(child);
            // Looks up each row's child views once, when the holder is made, so binding only sets
            // their contents.
            titleView = (TextView) child.findViewById(R.id.titleLabel);
            payIcon = (ImageView) child.findViewById(R.id.pay_icon);
            timeView = (TextView) child.findViewById(R.id.timeLabel);
            sumView = (TextView) child.findViewById(R.id.sumLabel);
            statusView = (TextView) child.findViewById(R.id.statusLabel);
        }
    }


}
