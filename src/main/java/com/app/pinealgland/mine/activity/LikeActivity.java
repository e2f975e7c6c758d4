/*
 * Shows a paged, pull-to-refresh list of like notifications for the logged-in user. syncChatState
 * binds the list, posts the first-load runnable and attaches a LikeAdapter with page size 20.
 * LikeLoader asks the server for each page, and a callback built around the adapter's dataCallback
 * hands the page back. Each row shows the topic content, time, the liking user's name, a fixed
 * action text and a thumbnail. checkKeyboardHeight starts a reload through refreshCallback.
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
import com.app.pinealgland.adapter.BaseListViewHolder;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.TopicItem;
import com.app.pinealgland.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LikeActivity extends BaseActivity {

    PullToRefreshListView listView;
    LinearLayout emptyArea;
    ProgressBar loadingBar;
    ImageView emptyImage;
    LikeAdapter adapter;
    List<TopicItem> likeList=new ArrayList<>();
    /**
     * Created when the field is initialised with this activity, and passed to refleshAsync on
     * every reload.
     */
    PagedListAdapter.PageLoadListener refreshCallback = new LikeLoadCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_like);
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

    /**
     * Binds the empty-state and loading views and sets the back button; the list itself is set up
     * in syncChatState.
     */
    private void initLifecycleHelper() {
        emptyImage = (ImageView)findViewById(R.id.empty_post);
        emptyArea = (LinearLayout) findViewById(R.id.empty_like_area);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        findViewById(R.id.backBtn).setOnClickListener(new LikeFinishListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        likeList.clear();
    }

    /**
     * Binds the list view, attaches the item-click and pull listeners, posts the first-load
     * runnable and attaches the adapter.
     */
    private void syncChatState() {
        listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        listView.setOnItemClickListener(new LikeItemClickListener(this));

        listView.setOnRefreshListener(new LikeRefreshListener(this));

        Handler handler = new Handler();

        // postAtTime gets an absolute uptime of 1000 ms, normally already passed, so the runnable
        // runs after onCreate returns; by then the adapter assigned below is in place even though
        // the post comes first.
        handler.postAtTime(new LikeLoadRunnable(this), 1000);
        adapter = new LikeAdapter(this, 20);
        listView.setAdapter(adapter);
    }

    /**
     * 加载等待
     * Loading Waiting
     */
    final void checkKeyboardHeight() {
        listView.setRefreshing();
        adapter.refleshAsync(refreshCallback);
    }

    class LikeLoader implements PagedDataSource<TopicItem> {
        @Override
        public List<TopicItem> getPage(int start, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(int start, int pageSize, DataCallback<List<TopicItem>> dataCallback) {
            Map<String, String> pairs = new HashMap<>();
            // The uid comes from the account's User object, not from Account.getUid.
            pairs.put("uid", Account.getInstance().getUser().uid);
            pairs.put("page", String.valueOf(start));
            pairs.put("pageSize", String.valueOf(pageSize));
            // The callback is given dataCallback so that the loaded page reaches the adapter.
            HttpClient.postAsync("http://www.service.example/app/topic/myPraiseListNew", HttpClient.getRequestParams(pairs), new LikeListCallback(this,dataCallback));
        }

    }

    class LikeViewHolder extends BaseListViewHolder {
        ImageView thumb;
        TextView contentText;//动态内容
        TextView timeText;//时间
        TextView userNameText;//用户名
        TextView actionText;//动作

        /**
         * Looks up the row's child views once for each inflated item_my_had_like view.
         */
        public LikeViewHolder(View convertView,final Context context,final int position) {
            super(convertView);
            contentText = (TextView)convertView.findViewById(R.id.content);
            thumb = (ImageView)convertView.findViewById(R.id.thumb);
            timeText = (TextView)convertView.findViewById(R.id.time);
            userNameText = (TextView)convertView.findViewById(R.id.user_name);
            actionText = (TextView)convertView.findViewById(R.id.action);
        }

        private void deleteTopic(TopicItem item) {
            Map<String,String> pairs = new HashMap<String,String>();
            pairs.put("topic_id",item.getTopicId());
            HttpClient.postAsync("http://www.service.example/app/topic/delTopic",HttpClient.getRequestParams(pairs),new LikeLogCallback(this));
        }
    }

    class LikeAdapter extends PagedListAdapter<TopicItem, LikeViewHolder> {
        @Override
        protected LikeViewHolder createViewHolder(View convertView, int position) {
            return new LikeViewHolder(convertView,getContext(),position);
        }

        @Override
        protected void bindViewHolder(LikeViewHolder holder, final TopicItem model, final int position) {
            holder.contentText.setText(model.getContent());
            holder.timeText.setText(model.getTime());
            holder.userNameText.setText(model.getUserName());
            holder.actionText.setText("赞了你");
            // Picasso loads the thumbnail URL asynchronously and replaces any earlier request on
            // the same ImageView, so a recycled row does not show the image meant for another row.
            Picasso.with(getContext()).load(model.getThumb()).into(holder.thumb);
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_my_had_like;
        }

        @Override
        protected PagedDataSource<TopicItem> createDataSource() {
            return new LikeLoader();
        }

        public LikeAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }
    }
}
