/*
 * Shows a paged, pull-to-refresh list of topics loaded for the signed-in account, whose uid is
 * read from the Account singleton. initListView wires the refresh listener, queues a reload
 * runnable and attaches a StoryAdapter of 20 items per page. createProgressBar shows the spinner
 * and starts an asynchronous reload. PraiseListSource and StoryAdapter are inner classes, so each
 * data source is tied to the fragment that created its adapter.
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
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.TopicItem;
import com.app.pinealgland.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LongStoryFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance of this fragment and replaced each time a view is
     * created.
     */
    static PullToRefreshListView listView;
    StoryAdapter adapter;
    /**
     * Given to refleshAsync in createProgressBar. It is built with a reference to this fragment.
     */
    PagedListAdapter.PageLoadListener refreshCallback = new LongStoryAdapterCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_long_story, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initListView(view);
    }

    private void initListView(View v) {
        listView = (PullToRefreshListView) v.findViewById(R.id.ptrListView);
        listView.setOnRefreshListener(new LongStoryRefreshListener(this));
        // The absolute uptime of 1000 ms has already passed, so the runnable runs as soon as the
        // main looper is free, after this method has attached the adapter.
        new Handler().postAtTime(new LongStoryReloadRunnable(this), 1000);
        this.adapter = new StoryAdapter(getActivity(), 20);
        listView.setAdapter(adapter);
    }

    /**
     * Shows the pull-to-refresh spinner, then asks the adapter to reload; refreshCallback is
     * notified when the reload completes.
     */
    final void createProgressBar() {
        listView.setRefreshing();
        adapter.refleshAsync(refreshCallback);
    }

    /**
     * This is an inner, non-static class, so it can only be created with an enclosing fragment.
     * StoryAdapter, also an inner class, provides that fragment in createDataSource.
     */
    class PraiseListSource implements PagedDataSource<TopicItem> {

        @Override
        public List<TopicItem> getPage(int pageNumber, int sizePerPage) {
            return null;
        }

        @Override
        public void loadPage(int pageNumber, int sizePerPage, DataCallback<List<TopicItem>> res) {
            // For page 3 with 20 per page, the form carries page=3 and pageSize=20. The uid is
            // read again on every call, so it always follows the current Account.
            Map<String, String> params = new HashMap<String, String>();
            params.put("uid", Account.getInstance().getUid());
            params.put("page", String.valueOf(pageNumber));
            params.put("pageSize", String.valueOf(sizePerPage));
            // LongStoryCommentCallback receives res, through which the loaded page reaches the
            // adapter.
            HttpClient.postAsync("http://www.app-server.example/app/topic/myPraiseListNew", HttpClient.getRequestParams(params), new LongStoryCommentCallback(this, res));
        }
    }

    static class StoryViewHolder extends BaseViewHolder2 {
        TextView likeView;
        TextView commentView;
        TextView contentView;
        TextView timeView;
        ImageView iconView;

        /**
         * The context and childType parameters are accepted but not stored; only view lookups in
         * item_long_post happen here.
         */
        public StoryViewHolder(View itemView, Context context, int childType) {
            super(itemView);
            this.likeView = (TextView) itemView.findViewById(R.id.like_num);
            this.commentView = (TextView) itemView.findViewById(R.id.comment_num);
            this.contentView = (TextView) itemView.findViewById(R.id.content);
            this.iconView = (ImageView) itemView.findViewById(R.id.icon);
            this.timeView = (TextView) itemView.findViewById(R.id.time);
        }
    }

    class StoryAdapter extends PagedListAdapter<TopicItem, StoryViewHolder> {
        public StoryAdapter(Context context, int itemsPerPage) {
            super(context, itemsPerPage);
        }

        @Override
        protected int getLayoutId(int type) {
            return R.layout.item_long_post;
        }

        @Override
        protected StoryViewHolder createViewHolder(View itemView, int type) {
            return new StoryViewHolder(itemView, initLifecycleHelper(), type);
        }

        /**
         * Sets only content, time and icon on each bind. The like and comment views keep whatever
         * the layout or an earlier bind left in them.
         */
        @Override
        protected void bindViewHolder(StoryViewHolder holder, TopicItem item, int position) {
            holder.contentView.setText(item.getContent());
            holder.timeView.setText(item.getTime());
            Picasso.with(initLifecycleHelper()).load(item.getImageUrl()).into(holder.iconView);
        }

        @Override
        protected PagedDataSource<TopicItem> createDataSource() {
            return new PraiseListSource();
        }
    }
}
