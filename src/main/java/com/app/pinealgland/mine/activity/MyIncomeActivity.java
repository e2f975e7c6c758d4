/*
 * Shows the signed-in account's income records as a pull-to-refresh list that loads pages of 20
 * rows from the backend. onCreate sets the layout, then builds the list and its IncomeAdapter,
 * then binds the income text, progress bar and back button. The adapter gets its rows from an
 * IncomeDataSource, whose loadPage posts uid, page and pageSize and passes the reply to a
 * MyIncomeListCallback, and bindViewHolder fills each row. A MyIncomeLoadRunnable is posted 800 ms
 * after setup, and createLoadingDialog starts the adapter's asynchronous refresh with
 * refreshCallback.
 */
package com.app.pinealgland.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.IncomeEntity2;
import com.app.pinealgland.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ResourceAsColor")
public class MyIncomeActivity extends BaseActivity {


    PullToRefreshListView listView;
    static TextView incomeText;
    IncomeAdapter adapter;
    ProgressBar loadingBar;

    /**
     * Built by the field initializer, so it already exists before onCreate runs; every refresh
     * started by createLoadingDialog reports to it.
     */
    PagedListAdapter.PageLoadListener refreshCallback = new MyIncomeLoadCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income);
        // Both helpers call findViewById, so they must run after setContentView above.
        checkKeyboardHeight();
        syncChatState();
    }

    private void syncChatState() {
        incomeText = (TextView) findViewById(R.id.my_income);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        ((ImageView) findViewById(R.id.my_incomed_back)).setOnClickListener(new MyIncomeFinishListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void checkKeyboardHeight() {
        listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        listView.setOnRefreshListener(new MyIncomeRefreshListener(this));
        // The adapter is created and attached here, so it exists before the runnable posted below
        // runs 800 ms later.
        adapter = new IncomeAdapter(this, 20);
        listView.setAdapter(adapter);
        // The Handler is created on the thread running onCreate, the main thread, so the runnable
        // runs there after the 800 ms delay.
        new Handler().postDelayed(new MyIncomeLoadRunnable(this), 800);
    }

    final void createLoadingDialog() {
        // The refresh is asynchronous, and its outcome reaches refreshCallback later.
        adapter.refleshAsync(refreshCallback);
    }

    static class IncomeDataSource implements PagedDataSource<IncomeEntity2> {

        @Override
        public List<IncomeEntity2> getPage(int page, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(int page, int pageSize, final DataCallback<List<IncomeEntity2>> callback) {
            // All values are sent as strings; for example, page 2 with pageSize 20 becomes "2" and
            // "20".
            final Map<String, String> params = new HashMap();
            params.put("uid", Account.getInstance().getUid());
            params.put("page", String.valueOf(page));
            params.put("pageSize", String.valueOf(pageSize));
            // loadPage returns at once. The reply is handled later by MyIncomeListCallback, which
            // holds both this source and the caller's callback.
            HttpClient.postAsync("http://www.app-backend.example/app/property/myGainList", HttpClient.getRequestParams(params),
                    new MyIncomeListCallback(this, callback));
        }
    }

    static class IncomeViewHolder extends BaseViewHolder2 {
        ImageView thumb;
        TextView timeView;
        TextView nameView;
        TextView incomeView;
        TextView serviceView;

        /**
         * Looks up the five row views once, when the holder is built, so later binds reuse them.
         */
        public IncomeViewHolder(View view) {
            super(view);
            thumb = (ImageView) view.findViewById(R.id.thumb);
            timeView = (TextView) view.findViewById(R.id.my_time);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            incomeView = (TextView) view.findViewById(R.id.my_income);
            serviceView = (TextView) view.findViewById(R.id.my_service);
        }
    }

    static class IncomeAdapter extends PagedListAdapter<IncomeEntity2, IncomeViewHolder> {

        public IncomeAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected IncomeViewHolder createViewHolder(View contentView, int position) {
            return new IncomeViewHolder(contentView);
        }

        @Override
        protected PagedDataSource<IncomeEntity2> createDataSource() {
            return new IncomeDataSource();
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.item_my_income;
        }

        @Override
        protected void bindViewHolder(IncomeViewHolder holder, IncomeEntity2 incomeEntity2, int position) {
            holder.timeView.setText(incomeEntity2.getTime());
            holder.incomeView.setText(incomeEntity2.getIncome());
            holder.nameView.setText(incomeEntity2.getUser().getName());
            holder.serviceView.setText(incomeEntity2.getService());
            Picasso.with(initLifecycleHelper()).load(incomeEntity2.getUser().getPic().getSmall()).into(holder.thumb);
        }
    }
}
