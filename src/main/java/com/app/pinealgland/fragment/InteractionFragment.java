/*
 * Shows a paged, pull-to-refresh list of replies other users left for a user, fetched from the
 * server by that user's id. onViewCreated reads the "uid" intent extra into a static field, binds
 * the views, then initListView wires the list, queues a reload and installs a ReplyAdapter with 20
 * items per page. The adapter builds a ReplyListSource whose loadPage posts uid, page and pageSize
 * and hands the reply to a callback, and each row is filled through a ReplyViewHolder. Views,
 * items, adapter and userId are static, so every instance and the nested static classes share
 * them.
 */
package com.app.pinealgland.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.TopicItem;
import com.app.pinealgland.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InteractionFragment extends BaseFragment {
    /**
     * Static, so each call to initListView overwrites the one value shared by all instances.
     */
    static PullToRefreshListView listView;
    static List<TopicItem> items = new ArrayList<TopicItem>();
    static TextView tipLabel;

    static ImageView emptyPostImage;
    static LinearLayout emptyPostArea;
    ProgressBar loadingBar;

    /**
     * ReplyListSource sends this id with every page request, so it must be set before the first
     * load.
     */
    private static String userId;

    static ReplyAdapter adapter;
    /**
     * Built once per fragment from this instance and handed to refleshAsync by refreshList.
     */
    PagedListAdapter.PageLoadListener refreshCallback = new InteractionRefreshCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_released, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs before initListView so the id is in place when the adapter's source first loads; a
        // missing extra leaves it null.
        userId = getActivity().getIntent().getStringExtra("uid");

        tipLabel = (TextView) view.findViewById(R.id.tipLabel);
        emptyPostArea = (LinearLayout) view.findViewById(R.id.empty_post_area);
        emptyPostImage = (ImageView) view.findViewById(R.id.empty_post);
        loadingBar = (ProgressBar) view.findViewById(R.id.loadingBar);

        initListView(view);
    }

    private void initListView(View v) {
        listView = (PullToRefreshListView) v.findViewById(R.id.ptrListView);
        this.listView = (PullToRefreshListView) v.findViewById(R.id.ptrListView);
        listView.setOnRefreshListener(new InteractionRefreshListener(this));
        // The Handler is bound to the calling thread's looper, here the one running onViewCreated,
        // so the reload runnable runs there.
        new Handler().postAtTime(new InteractionReloadRunnable(this), 1000);
        // 20 is the page size given to PagedListAdapter, which reaches loadPage as sizePerPage.
        this.adapter = new ReplyAdapter(getActivity(), 20);
        listView.setAdapter(adapter);
    }

    /**
     * Shows the pull-to-refresh spinner first, then starts the adapter's asynchronous reload,
     * which reports to refreshCallback.
     */
    final void refreshList() {
        listView.setRefreshing();
        adapter.refleshAsync(refreshCallback);
    }

    static class ReplyListSource implements PagedDataSource<TopicItem> {
        @Override
        public List<TopicItem> getPage(int pageNumber, int sizePerPage) {
            return null;
        }

        @Override
        public void loadPage(int pageNumber, int sizePerPage, DataCallback<List<TopicItem>> res) {
            // Values are sent as strings, e.g. page 2 with 20 per page gives "page"="2" and
            // "pageSize"="20"; the server's answer reaches res through InteractionCommentCallback.
            Map<String, String> params = new HashMap<String, String>();
            params.put("uid", userId);
            params.put("page", String.valueOf(pageNumber));
            params.put("pageSize", String.valueOf(sizePerPage));
            HttpClient.postAsync("http://www.app-server.example/app/topic/myReplyedList", HttpClient.getRequestParams(params), new InteractionCommentCallback(this, res));
        }
    }

    static class ReplyViewHolder extends BaseViewHolder2 {
        TextView likeView;
        TextView commentView;
        TextView contentView;
        TextView titleView;
        TextView replyView;
        ImageView thumbView;
        RelativeLayout areaView;

        /**
         * Looks up each child view once here so bindViewHolder only sets values; titleView holds
         * the time and replyView the action text.
         */
        public ReplyViewHolder(View itemView, Context context, int childType) {
            super(itemView);
            this.likeView = (TextView) itemView.findViewById(R.id.my_released_like);
            this.commentView = (TextView) itemView.findViewById(R.id.my_released_comment);
            this.contentView = (TextView) itemView.findViewById(R.id.my_released_content);
            this.titleView = (TextView) itemView.findViewById(R.id.time);
            this.replyView = (TextView) itemView.findViewById(R.id.action);
            this.thumbView = (ImageView) itemView.findViewById(R.id.thumb);
            this.areaView = (RelativeLayout) itemView.findViewById(R.id.my_released_are);
        }

        /**
         * Sends only the topic's id; the response is passed to InteractionLogCallback.
         */
        private void deleteTopic(TopicItem topic) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("topic_id", topic.getTopicId());
            HttpClient.postAsync("http://www.app-server.example/app/topic/delTopic", HttpClient.getRequestParams(params), new InteractionLogCallback(this));
        }
    }

    static class ReplyAdapter extends PagedListAdapter<TopicItem, ReplyViewHolder> {
        public ReplyAdapter(Context context, int itemsPerPage) {
            super(context, itemsPerPage);
        }

        @Override
        protected int getLayoutId(int type) {
            return R.layout.item_my_had_like;
        }

        @Override
        protected ReplyViewHolder createViewHolder(View itemView, int type) {
            return new ReplyViewHolder(itemView, initLifecycleHelper(), type);
        }

        @Override
        protected void bindViewHolder(ReplyViewHolder holder, TopicItem item, int position) {
            holder.contentView.setText(item.getReplyContent());
            holder.likeView.setVisibility(View.GONE);
            holder.titleView.setText(item.getTime());
            holder.replyView.setText(item.getUsername() + " 回复了你");
            Picasso.with(initLifecycleHelper()).load(item.getImageUrl()).into(holder.thumbView);
            holder.areaView.setOnClickListener(new TopicDetailClickListener(this, item));

        }

        @Override
        protected PagedDataSource<TopicItem> createDataSource() {
            return new ReplyListSource();
        }
    }
}
