/*
 * Shows a paged, pull-to-refresh list of replies left on the current user's topics.
 * `CommentAdapter` asks `ReplyDataSource` for pages of 20, and each page is posted to the server
 * with the user's uid. Results come back through `CommentQueryCallback`. `checkKeyboardHeight`
 * starts a refresh and reports through the shared `loadCallback`. `CommentUpdateRunnable` is
 * queued on the main thread while the list is being set up.
 */
package com.app.pinealgland.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.TopicItem;
import com.app.pinealgland.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentActivity extends BaseActivity {

    CommentAdapter adapter;
    LinearLayout emptyArea;
    TextView emptyText;
    PullToRefreshListView listView;
    ProgressBar loadingBar;
    ImageView emptyImage;
    /**
     * Built at construction, before `onCreate`, so every reload reuses the same listener instance.
     */
    PagedListAdapter.PageLoadListener loadCallback = new CommentLoadListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_like);
        // Binds the header, empty-state views and back button; `syncChatState` then builds the
        // list.
        initLifecycleHelper();
        syncChatState();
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

    private void initLifecycleHelper() {
        emptyImage = (ImageView) findViewById(R.id.empty_post);
        emptyArea = (LinearLayout) findViewById(R.id.empty_like_area);
        emptyText = (TextView) findViewById(R.id.no_commet);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);

        ((TextView) findViewById(R.id.textView1)).setText("评论");
        findViewById(R.id.backBtn).setOnClickListener(new CommentBackListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void syncChatState() {
        listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        listView.setOnItemClickListener(new CommentItemClickListener(this));
        listView.setOnRefreshListener(new CommentRefreshListener(this));
        // The handler is created in `onCreate` on the main thread, so the runnable runs on the
        // main looper.
        new Handler().postAtTime(
                new CommentUpdateRunnable(this),
                1000
        );
        // The page size of 20 given here is the `pageSize` that `ReplyDataSource.loadPage` sends.
        adapter = new CommentAdapter(this, 20);
        listView.setAdapter(adapter);
    }

    /**
     * Shows the refresh indicator first, then reloads from the first page asynchronously; the
     * outcome is reported to `loadCallback`.
     */
    final void checkKeyboardHeight() {
        listView.setRefreshing();
        adapter.refleshAsync(loadCallback);
    }


    class ReplyDataSource implements PagedDataSource<TopicItem> {
        /**
         * Keeps a reference to the outer activity for code that only holds this data source.
         */
        final CommentActivity activity = CommentActivity.this;

        @Override
        public List<TopicItem> getPage(int page, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(int page, int pageSize, DataCallback<List<TopicItem>> callback) {
            // Page numbers and sizes go out as strings; for example, page 2 of size 20 sends "2"
            // and "20". The uid comes from `getUser().uid`.
            Map<String, String> params = new HashMap<>();
            params.put("uid", Account.getInstance().getUser().uid);
            params.put("page", String.valueOf(page));
            params.put("pageSize", String.valueOf(pageSize));

            HttpClient.postAsync(
                    "http://www.mobile-app.example/app/topic/myReplyedList",
                    HttpClient.getRequestParams(params),
                    new CommentQueryCallback(this, callback)
            );
        }
    }

    class CommentAdapter extends PagedListAdapter<TopicItem, CommentViewHolder> {
        public CommentAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_my_had_like;
        }

        @Override
        protected CommentViewHolder createViewHolder(View itemView, int viewType) {
            return new CommentViewHolder(itemView, getContext(), viewType);
        }

        @Override
        protected void bindViewHolder(CommentViewHolder vh, TopicItem item, int position) {
            vh.contentView.setText(item.getContent());
            vh.timeView.setText(item.getTime());
            vh.userNameView.setText(item.getUserName());
            // The action label is fixed for every row. Picasso cancels any earlier request aimed
            // at the same `ImageView`, so a recycled row does not show the previous item's
            // thumbnail.
            vh.actionView.setText("评论了你");
            Picasso.with(getContext())
                    .load(item.getThumbUrl())
                    .into(vh.thumbView);
        }

        @Override
        protected PagedDataSource<TopicItem> createDataSource() {
            // Returns a new source on every call; the adapter decides when to call it.
            return new ReplyDataSource();
        }
    }

    class CommentViewHolder extends BaseViewHolder2 {

        TextView contentView;
        TextView timeView;
        TextView userNameView;
        TextView actionView;
        ImageView thumbView;

        /**
         * Looks up the row's child views once, so binding does not search the view tree again.
         */
        public CommentViewHolder(View view, Context context, int viewType) {
            super(view);
            actionView = (TextView) view.findViewById(R.id.action);
            contentView = (TextView) view.findViewById(R.id.content);
            thumbView = (ImageView) view.findViewById(R.id.thumb);
            timeView = (TextView) view.findViewById(R.id.time);
            userNameView = (TextView) view.findViewById(R.id.user_name);
        }

        private void deleteTopic(TopicItem item) {
            Map<String, String> params = new HashMap<>();
            params.put("topic_id", item.getTopicId());

            HttpClient.postAsync(
                    "http://www.mobile-app.example/app/topic/delTopic",
                    HttpClient.getRequestParams(params),
                    new CommentActionCallback(this)
            );
        }
    }
}
