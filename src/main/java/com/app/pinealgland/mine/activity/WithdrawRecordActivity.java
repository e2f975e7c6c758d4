/*
 * Shows the user's gift-withdraw applications in a pull-to-refresh list that loads its data from
 * the server page by page. GiftAdapter asks GiftListLoader for pages. GiftListLoader posts the
 * uid, page and page size and passes the reply to WithdrawRecordQueryCallback, and GiftViewHolder
 * draws each row. The list view and adapter are static, so onCreate must assign them before
 * refreshList or the refresh listener uses them. The analytics agent is told about each resume and
 * pause.
 */
package com.app.pinealgland.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.GiftRecordEntity;
import com.app.pinealgland.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawRecordActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);
        // Builds the list and adapter before anything else touches the static fields.
        createLoadingDialog();
        ImageButton btnBack = (ImageButton) findViewById(R.id.btn_cencel);
        btnBack.setOnClickListener(new WithdrawRecordBackListener(this));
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

    /**
     * Created at construction, so it exists before refreshList can first run.
     */
    PagedListAdapter.PageLoadListener loadListener = new WithdrawRecordLoadListener(this);

    static class GiftListLoader implements PagedDataSource<GiftRecordEntity> {
        /**
         * No synchronous paging is offered: this returns null, and data arrives only through
         * loadPage.
         */
        @Override
        public List<GiftRecordEntity> getPage(int page, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(int page, int pageSize, DataCallback<List<GiftRecordEntity>> cb) {
            // Page numbers and sizes are sent as decimal strings; for example, page 2 with size 20
            // posts "2" and "20".
            Map<String, String> params = new HashMap<>();
            params.put("uid", Account.getInstance().getUid());
            params.put("page", String.valueOf(page));
            params.put("pageSize", String.valueOf(pageSize));
            // The loader and the adapter's callback travel together to
            // WithdrawRecordQueryCallback, which receives the server reply.
            HttpClient.postAsync("http://api.app.example/app/withdraw/giftApplyList", HttpClient.getRequestParams(params), new WithdrawRecordQueryCallback(this, cb));
        }
    }

    static class GiftViewHolder extends BaseViewHolder2 {
        /**
         * Looks up every row view once, so binding only sets text and images.
         */
        public GiftViewHolder(View view, Context context, int loaderLayoutId) {
            super(view);
            createdText = (TextView) view.findViewById(R.id.my_application_created);
            statusText = (TextView) view.findViewById(R.id.my_application_Status);
            usernameText = (TextView) view.findViewById(R.id.my_application_username);
            thumbImage = (ImageView) view.findViewById(R.id.thumb1);
            gift1NumText = (TextView) view.findViewById(R.id.my_application_Gift1Num);
            gift2NumText = (TextView) view.findViewById(R.id.my_application_Gift2Num);
            gift3NumText = (TextView) view.findViewById(R.id.my_application_Gift3Num);
            totalMoneyText = (TextView) view.findViewById(R.id.my_application_totalMoney);
        }

        TextView createdText, statusText, usernameText, gift1NumText, gift2NumText, gift3NumText, totalMoneyText;
        ImageView thumbImage;
        LinearLayout itemLayout;
    }

    static class GiftAdapter extends PagedListAdapter {
        public GiftAdapter(Context context, int loaderLayoutId) {
            super(context, loaderLayoutId);
        }

        /**
         * Returns a fresh loader on each call; the loader keeps no fields, so any instance serves
         * as well as another.
         */
        @Override
        protected PagedDataSource<GiftRecordEntity> createDataSource() {
            return new GiftListLoader();
        }

        protected GiftViewHolder newViewHolder(View view, int loaderLayoutId) {
            return new GiftViewHolder(view, getContext(), loaderLayoutId);
        }

        @Override
        protected int getLayoutId(int viewType) {
            // Every view type uses the same row layout.
            return R.layout.item_my_applicationjilu;
        }

        @Override
        protected BaseViewHolder2 createViewHolder(View view, int loaderLayoutId) {
            // Goes through newViewHolder so the adapter always receives a GiftViewHolder, which
            // bindViewHolder relies on when it casts.
            return newViewHolder(view, loaderLayoutId);
        }

        protected void bindGift(GiftViewHolder vh, GiftRecordEntity item, int position) {
            vh.createdText.setText(item.getCreated());
            vh.statusText.setText(item.getStatusName());
            vh.usernameText.setText(item.getUsername());

            // Counts are prefixed with "x", so 3 shows as "x3".
            vh.gift1NumText.setText("x" + item.getGift1Num());
            vh.gift2NumText.setText("x" + item.getGift2Num());
            vh.gift3NumText.setText("x" + item.getGift3Num());
            vh.totalMoneyText.setText(item.getTotalMoney());
            // Picasso loads the icon URL into the thumbnail asynchronously; getIcon must not
            // return null here.
            Picasso.with(getContext()).load(item.getIcon().getUrl()).into(vh.thumbImage);

        }

        @Override
        protected void bindViewHolder(BaseViewHolder2 vh, Object item, int position) {
            // The casts hold only while holders come from createViewHolder and items from
            // GiftListLoader; anything else throws ClassCastException.
            bindGift((GiftViewHolder) vh, (GiftRecordEntity) item, position);
        }
    }

    static List<GiftRecordEntity> giftList = new ArrayList<>();

    /**
     * Static, so each new activity instance replaces these, and refreshList acts on the most
     * recently created list.
     */
    static PullToRefreshListView listView;
    static GiftAdapter adapter;

    /**
     * Shows the refresh indicator first, then reloads the adapter through loadListener.
     */
    final void refreshList() {
        listView.setRefreshing();
        adapter.refleshAsync(loadListener);
    }

    private void createLoadingDialog() {
        listView = (PullToRefreshListView) findViewById(R.id.withDrawListView);
        // Pulling the list hands control to WithdrawRecordRefreshListener, which is given this
        // activity.
        listView.setOnRefreshListener(new WithdrawRecordRefreshListener(this));

        Handler handler = new Handler();
        // The runnable is queued on the main looper, so it cannot run until onCreate has returned
        // and the adapter below is set.
        handler.postAtTime(new WithdrawRecordReloadRunnable(this), 1000);

        adapter = new GiftAdapter(this, 20);
        listView.setAdapter(adapter);
    }
}
