/*
 * Shows one user's posted topics in a pull-to-refresh grid; the user id comes from the fragment's
 * "uid" argument. TopicAdapter pages the list 20 at a time through TopicDataSource, which posts
 * uid, page and pageSize to the myList endpoint and answers through PostListCallback. Reloads go
 * through createProgressDialog and the shared loadListener. Each bound row loads a cover image
 * sized to half the screen. Only when the listed user is the signed-in account does a row get a
 * long-press handler. The adapter's deleteTopic posts to the delTopic endpoint.
 */
package com.app.pinealgland.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.XinQingActivity;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.TopicItem;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.DisplayUtil;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的帖子Fragment
 */
public class PostFragment extends BaseFragment {
    /**
     * Read from the "uid" argument, sent as "uid" in every list request, and compared with the
     * signed-in uid to decide whether rows get a long-press handler.
     */
    private String userId;

    PullToRefreshGridView topicGrid;
    TopicAdapter topicAdapter;
    View emptyView;
    ProgressBar loadingBar;

    /**
     * One listener instance is passed to every refleshAsync call, so every reload reports back to
     * the same PostRefreshCallback bound to this fragment.
     */
    PagedListAdapter.PageLoadListener loadListener = new PostRefreshCallback(this);


    /**
     * Multiplies dp by the screen density and adds 0.5 before the int cast, so positive results
     * round to the nearest pixel instead of truncating: density 2.75 and 6 dp give 16.5 + 0.5 =
     * 17.
     */
    public static int dpToPx(Context context, float f) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (density * f + 0.5f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initEmptyView(view);
        initTopicList(view);


        // The arguments bundle must exist and hold "uid"; bindViewHolder calls equals on this
        // value, so it must be non-null by the time rows are bound.
        userId = this.getArguments().getString("uid");
    }

    private void initEmptyView(View view) {
        emptyView = view.findViewById(R.id.iv_empty);
        emptyView.setOnClickListener(new AddTopicClickListener(this));
    }

    private void initTopicList(View view) {
        topicGrid = (PullToRefreshGridView) view.findViewById(R.id.ptrGridView);
        loadingBar = (ProgressBar) view.findViewById(R.id.loadingBar);
        topicGrid.setOnRefreshListener(new PostGridRefreshListener(this));
        Handler handler = new Handler();
        handler.postAtTime(new PostReloadRunnable(this), 1000);

        topicAdapter = new TopicAdapter(getActivity(), 20);
        topicGrid.setAdapter(topicAdapter);

    }

    // Shows the refresh indicator and reloads the topic list
    final void createProgressDialog() {
        topicGrid.setRefreshing();
        topicAdapter.refleshAsync(loadListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 100 with RESULT_OK acts: it closes the host activity and opens
            // XinQingActivity with type "0" and state "new".
            case 100:
                if (resultCode == getActivity().RESULT_OK) {
                    getActivity().finish();
                    Intent intent = new Intent(getActivity(), XinQingActivity.class);
                    intent.putExtra("type", "0");
                    intent.putExtra("state", "new");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pages are fetched only through the asynchronous loadPage; PostListCallback gets the
     * adapter's DataCallback and delivers the parsed page through it.
     */
    class TopicDataSource implements PagedDataSource<TopicItem> {
        final PostFragment fragment = PostFragment.this;
        @Override
        public List<TopicItem> getPage(int page, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(int page, int pageSize, final DataCallback<List<TopicItem>> callback) {
            Map<String, String> params = new HashMap<>();
            // userId is read when the request is built, so it must already hold the argument value
            // when the first page is requested.
            params.put("uid", userId);
            params.put("page", String.valueOf(page));
            params.put("pageSize", String.valueOf(pageSize));

            String myListUrl = "http://www.appserver.example/app/topic/myList";
            HttpClient.postAsync(myListUrl, HttpClient.getRequestParams(params), new PostListCallback(this, callback));
        }
    }

    class TopicAdapter extends PagedListAdapter<TopicItem, TopicViewHolder> {
        final PostFragment fragment = PostFragment.this;

        public TopicAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected int getLayoutId(int itemViewType) {
            return R.layout.item_my_post;
        }

        @Override
        protected TopicViewHolder createViewHolder(View itemView, int viewType) {
            return new TopicViewHolder(itemView, getContext(), viewType);
        }

        @Override
        protected PagedDataSource<TopicItem> createDataSource() {
            return new TopicDataSource();
        }

        @Override
        protected void bindViewHolder(TopicViewHolder viewHolder, TopicItem model, int position) {
            viewHolder.contentText.setText(model.getContent());
            // Example: on a 1080 px screen at density 3, i = 18, so width = 540 - 54 = 486, and
            // the image URL gets the suffix "!486_486".
            int i = dpToPx(PostFragment.this.getActivity(), 6.0f);
            int width = DisplayUtil.getScreenWidth(PostFragment.this.getActivity()) / 2 - 3 * i;
            String str = model.getPic() + "!" + width + "_" + width;

            // Both caches are bypassed, so every bind fetches the image from the network again.
            Picasso.with(getContext())
                    .load(str)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(viewHolder.iconView);
            // Alpha 80 out of 255 leaves the dark overlay about one third opaque.
            viewHolder.blackBgView.getBackground().setAlpha(80);
            viewHolder.commentNum.setText(model.getCommentNum());
            viewHolder.likeNum.setText(model.getLikeNum());
            viewHolder.postArea.setOnClickListener(new TopicItemClickListener3(this, model));

            if (PostFragment.this.userId.equals(Account.getInstance().getUid())) {
                viewHolder.postArea.setOnLongClickListener(new TopicLongClickListener(this, model));
            }
        }

        public void deleteTopic(TopicItem item) {
            Map<String, String> params = new HashMap<>();
            params.put("topic_id", item.getId());
            String deleteUrl = "http://www.appserver.example/app/topic/delTopic";
            HttpClient.postAsync(deleteUrl, HttpClient.getRequestParams(params), new DeleteTopicCallback(this, item));
        }
    }


    /**
     * Looks up the row views once per inflated item_my_post layout. Its private deleteTopic sends
     * the same delTopic request as the adapter's but passes PostLoadCallback.
     */
    class TopicViewHolder extends BaseViewHolder2 {
        TextView contentText;
        TextView likeNum;
        TextView commentNum;
        ImageView blackBgView;
        ImageView iconView;
        LinearLayout postArea;

        public TopicViewHolder(View itemView, Context context, int viewType) {
            super(itemView);
            blackBgView = (ImageView) itemView.findViewById(R.id.blackBg);
            likeNum = (TextView) itemView.findViewById(R.id.like_num);
            commentNum = (TextView) itemView.findViewById(R.id.comment_num);
            contentText = (TextView) itemView.findViewById(R.id.content);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            postArea = (LinearLayout) itemView.findViewById(R.id.post_area);
        }

        private void deleteTopic(TopicItem item) {
            Map<String, String> params = new HashMap<>();
            params.put("topic_id", item.getId());
            String deleteUrl = "http://www.appserver.example/app/topic/delTopic";
            HttpClient.postAsync(deleteUrl, HttpClient.getRequestParams(params), new PostLoadCallback(this));
        }
    }

}
