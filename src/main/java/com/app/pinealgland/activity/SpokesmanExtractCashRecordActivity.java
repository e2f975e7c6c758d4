/*
 * Shows the signed-in user's agent finance records in a pull-to-refresh list and reloads them from
 * the server every time the screen comes back to the front. onCreate inflates the layout, looks up
 * the header text views and the list, then builds a FinanceAdapter and attaches it. onResume shows
 * the refresh spinner and asks the adapter to reload through refreshListener. The adapter's
 * FinanceDataSource posts the user's uid to the agent finance endpoint and passes the callback to
 * ExtractCashRecordHandler. Each row shows a date, a yuan-prefixed amount and a title.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.IncomeEntity;
import com.app.pinealgland.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代言人提现记录
 */
public class SpokesmanExtractCashRecordActivity extends BaseActivity {

    /**
     * Summary fields are package-private, so the listener and handler classes in this package can
     * reach them through the activity.
     */
    TextView incomeTotalText;
    TextView alreadyExtractText;
    TextView canExtractText;
    TextView unsettleText;
    PullToRefreshListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_spokesman_tixian);
        // Both setup steps call findViewById, so they must run after setContentView;
        // checkKeyboardHeight must also run here so that adapter exists before onResume uses it.
        syncChatState();
        checkKeyboardHeight();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first display after onCreate and on every later return to the screen, so the
        // list is always reloaded on resume.
        initLifecycleHelper();
    }

    private void initLifecycleHelper() {
        // Puts the list into its refreshing state before the asynchronous load starts.
        listView.setRefreshing();
        adapter.refleshAsync(refreshListener);
    }

    private void syncChatState() {
        findViewById(R.id.backIv).setOnClickListener(new ExtractCashRecordBackListener(this));
        incomeTotalText = (TextView)findViewById(R.id.tv_income_leiji);
        alreadyExtractText = (TextView)findViewById(R.id.tv_already_extract);
        canExtractText = (TextView)findViewById(R.id.tv_can_extract);
        unsettleText = (TextView)findViewById(R.id.tv_unsettle);
        listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
    }

    private FinanceAdapter adapter;

    private void checkKeyboardHeight() {
         // Looks up the same list view that syncChatState already stored, so the reassignment
         // leaves listView unchanged.
         listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
         adapter = new FinanceAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * Field initializer runs when the activity is constructed, before onCreate, so the listener is
     * ready when onResume first reloads.
     */
    private PagedListAdapter.PageLoadListener refreshListener = new RecordListCallback(this);

    class FinanceAdapter extends PagedListAdapter<IncomeEntity,FinanceViewHolder>{

        public FinanceAdapter(Context activity) {
            // 300 goes to the base adapter's second constructor argument, which OfflineAdapter in
            // this package names pageSize.
            super(activity, 300);
        }

        @Override
        protected PagedDataSource<IncomeEntity> createDataSource() {
            return new FinanceDataSource();
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.item_spokesman_extract_cash;
        }

        @Override
        protected FinanceViewHolder createViewHolder(View v, int holderType) {
            return new FinanceViewHolder(v);
        }

        @Override
        protected void bindViewHolder(FinanceViewHolder holder, IncomeEntity data, int position) {
            holder.dateText.setText(data.getDate());
            // The amount from the entity is shown unchanged after a yuan sign.
            holder.moneyText.setText("￥" + data.getMoney());
            holder.titleText.setText(data.getTitle());
        }
    }

    class FinanceDataSource implements PagedDataSource<IncomeEntity> {
        /**
         * Exposes the outer activity on the data source, which is what ExtractCashRecordHandler
         * receives.
         */
        final SpokesmanExtractCashRecordActivity activity = SpokesmanExtractCashRecordActivity.this;

        @Override
        public List<IncomeEntity> getPage(int page, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(int page,int pageSize, DataCallback<List<IncomeEntity>> callback) {
            Map<String, String> mData = new HashMap<>();
            mData.put("uid",Account.getInstance().getUid());
            HttpClient.postAsync("http://www.app-service.example/app/agent/agentFinance",
                    HttpClient.getRequestParams(mData), new ExtractCashRecordHandler(this,callback));

        }
    }

    class FinanceViewHolder extends BaseViewHolder2 {
        TextView titleText;
        TextView moneyText;
        TextView dateText;

        public FinanceViewHolder(View convertView) {
            super(convertView);
            // Row views are looked up once per inflated row and kept for reuse when binding.
            titleText = (TextView) convertView.findViewById(R.id.tv_title);
            moneyText = (TextView) convertView.findViewById(R.id.tv_money);
            dateText = (TextView) convertView.findViewById(R.id.tv_date);
        }

    }
}
