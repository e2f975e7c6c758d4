/*
 * Builds a pull-to-refresh list backed by HuodongAdapter, a PagedListAdapter with pages of 10. The
 * adapter's HuodongDataSource posts uid, page and pageSize to HttpUrl.HUODONG_LIST and hands the
 * answer to HuodongListCallback. HuodongAdapterCallback, kept in refreshListener, gets the load
 * result. The first load is posted to the list as HuodongRefreshRunnable, later pulls go through
 * HuodongRefreshListener, and item clicks go through HuodongItemClickListener.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.HttpUrl;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list of events (活动, checkIn/huodongList), newest first; an event that is not over opens
 * its page in HuodongWebActivity.
 */
public class HuodongActivity extends BaseActivity {

    ProgressBar progressBar;
    PullToRefreshListView listView;
    HuodongAdapter adapter;
    /**
     * Created with the activity, so the same listener object hears every reload started by
     * checkKeyboardHeight.
     */
    PagedListAdapter.PageLoadListener refreshListener = new HuodongAdapterCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong);
        findViewById(R.id.iv_huodong_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.pb_huodong);
        listView = (PullToRefreshListView) findViewById(R.id.lv_huodong);
        // BOTH allows a pull down at the top and a pull up at the bottom; what each pull does is
        // up to HuodongRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Pages of 10 items.
        adapter = new HuodongAdapter(this, 10);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new HuodongRefreshListener(this));
        listView.setOnItemClickListener(new HuodongItemClickListener(this));
        // post runs the first load on the UI thread after the list is attached, not inside
        // onCreate.
        listView.post(new HuodongRefreshRunnable(this));
    }

    /**
     * The first load, once the list is laid out.
     */
    void checkKeyboardHeight() {
        // Shows both loading cues first, then reloads through the adapter with refreshListener,
        // which hears the outcome.
        progressBar.setVisibility(View.VISIBLE);
        listView.setRefreshing();
        adapter.refleshAsync(refreshListener);
    }

    /**
     * One event: its page (url), who released it, title, picture, time span and whether it is
     * over.
     */
    class HuodongItem {
        private String id;
        private String title;
        private String pic;
        private String url;
        private String releaser;
        private String time;
        boolean overdue;

        /**
         * optString yields "" for missing keys, so a partial object still parses into empty
         * fields.
         */
        void parseJson(JSONObject object) {
            id = object.optString("id");
            title = object.optString("title");
            pic = object.optString("pic");
            url = object.optString("url");
            releaser = object.optString("releaser");
            time = object.optString("time");
            // Any other value, including a missing field, means not over; for example "0" or ""
            // gives false.
            overdue = "1".equals(object.optString("overdue"));
        }

        String getUrl() {
            return url;
        }

        String getReleaser() {
            return releaser;
        }
    }

    /**
     * Loads one page per call for HuodongAdapter, passing the adapter's callback and this source
     * to HuodongListCallback.
     */
    class HuodongDataSource implements PagedDataSource<HuodongItem> {
        /**
         * The outer activity, reachable through the source handed to HuodongListCallback.
         */
        final HuodongActivity activity = HuodongActivity.this;

        @Override
        public List<HuodongItem> getPage(int page, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(int page, int pageSize, DataCallback<List<HuodongItem>> callback) {
            Map<String, String> params = new HashMap<>();
            params.put("uid", Account.getInstance().getUid());
            // Sent as decimal strings; for example, page 2 of size 10 sends "2" and "10".
            params.put("page", String.valueOf(page));
            params.put("pageSize", String.valueOf(pageSize));
            HttpClient.postAsync(HttpUrl.HUODONG_LIST, HttpClient.getRequestParams(params), new HuodongListCallback(this, callback));
        }
    }

    /**
     * Supplies the row layout, the view holder and the data source; the paging itself lives in
     * PagedListAdapter.
     */
    class HuodongAdapter extends PagedListAdapter<HuodongItem, HuodongViewHolder> {

        HuodongAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected PagedDataSource<HuodongItem> createDataSource() {
            return new HuodongDataSource();
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.item_huodong;
        }

        @Override
        protected HuodongViewHolder createViewHolder(View itemView, int position) {
            return new HuodongViewHolder(itemView);
        }

        @Override
        protected void bindViewHolder(HuodongViewHolder holder, HuodongItem item, int position) {
            holder.titleView.setText(item.title);
            holder.timeView.setText(item.time);
            // The overdue label shows only for events that are over.
            holder.overdueView.setVisibility(item.overdue ? View.VISIBLE : View.GONE);
            // An empty pic leaves picView untouched.
            if (!TextUtils.isEmpty(item.pic)) {
                Picasso.with(HuodongActivity.this).load(item.pic).into(holder.picView);
            }
        }
    }

    /**
     * Looks up the four row views once for each inflated row.
     */
    static class HuodongViewHolder extends BaseViewHolder2 {
        final ImageView picView;
        final TextView titleView;
        final TextView timeView;
        final TextView overdueView;

        HuodongViewHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.iv_huodong_pic);
            titleView = (TextView) itemView.findViewById(R.id.tv_huodong_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_huodong_time);
            overdueView = (TextView) itemView.findViewById(R.id.tv_huodong_overdue);
        }
    }
}
