/*
 * Shows a paged list of long articles. Each row is a headline over a cover image, or over a solid
 * color picked by row position when pictures are off. onCreate wires the back button, builds the
 * list and its adapter, and then posts a refresh task. The adapter is created before that task is
 * posted, and createLoadingDialog depends on it.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.ContentSummary;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.DisplayUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LongStoryListActivity extends BaseActivity implements View.OnClickListener{

    ProgressBar loadingBar;
    PullToRefreshListView listView;
    LongStoryAdapter adapter;
    PagedListAdapter.PageLoadListener refreshCallback = new LongStoryListListener(this);

    /**
     * Colors cycled by row position when pictures are off; with ten entries, row 13 gets index 3,
     * no_pic_dark_blue.
     */
    private static int[] backgroundColors = {
            R.color.no_pic_blue,
            R.color.no_pic_blue_green,
            R.color.no_pic_brown,
            R.color.no_pic_dark_blue,
            R.color.no_pic_dark_brown,
            R.color.no_pic_dark_green,
            R.color.no_pic_dark_purple,
            R.color.no_pic_green,
            R.color.no_pic_pink,
            R.color.no_pic_purple
    };

    /**
     * Converts density-independent pixels to pixels, adding 0.5 before truncation to round: 150
     * dip at density 2.0 gives 300.5, so 300; at density 2.75 it gives 413.0, so 413.
     */
    public static int dipToPx(Context context, float dip){
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(dip * density + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_story_list);
        syncChatState();
        checkKeyboardHeight();
        // The first load does not run inside onCreate; it is queued on the main thread and runs
        // after onCreate returns.
        new Handler().postAtTime(new LongStoryListRefreshTask(this),1000L);
    }
    private void syncChatState() {
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        ImageView backBtn = (ImageView) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);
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
        listView.setOnRefreshListener(new LongStoryListPullListener(this));
        listView.setOnItemClickListener(new LongStoryItemClickListener(this));
        // The adapter is built with a page size of 20, though LongStoryDataSource sends its own
        // page size.
        adapter = new LongStoryAdapter(this, 20);
        listView.setAdapter(adapter);
    }

    /**
     * Hands refreshCallback to the adapter's asynchronous reload; checkKeyboardHeight must have
     * created the adapter first.
     */
    final void createLoadingDialog() {
        adapter.refleshAsync(refreshCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backBtn:
                finish();
                break;
        }
    }

    class LongStoryAdapter extends PagedListAdapter<ContentSummary, LongStoryViewHolder> {
        public LongStoryAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected PagedDataSource<ContentSummary> createDataSource() {
            return new LongStoryDataSource();
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_long_story;
        }

        @Override
        protected LongStoryViewHolder createViewHolder(View view, int viewType) {
            return new LongStoryViewHolder(view);
        }

        @Override
        protected void bindViewHolder(LongStoryViewHolder holder, ContentSummary long_topic, int position) {
            holder.titleLabel.setText(long_topic.getHeadline());
            // AppApplication.isNoPic is read on every bind, so a change takes effect as rows are
            // rebound.
            if(AppApplication.isNoPic){
                // no-picture mode: a rotating solid color instead of the cover image
                int color = backgroundColors[position%backgroundColors.length];
                holder.backgroundImage.setBackgroundColor(getContext().getResources().getColor(color));
                holder.alphaMask.setVisibility(View.GONE);
            }else{
                // The cover URL gets a suffix of "!", the screen width, "_" and the 150 dip height
                // in pixels; on a 1080-pixel-wide screen at density 3.0 that is "!1080_450".
                Picasso.with(getContext()).load(long_topic.getIcon()+"!"+DisplayUtil.getScreenWidth(LongStoryListActivity.this)+"_"+dipToPx(getContext(),150.0F)).into(holder.backgroundImage);
                // The mask's background is set to alpha 80 out of 255 and shown; no-picture rows
                // hide the mask instead.
                holder.alphaMask.getBackground().setAlpha(80);
                holder.alphaMask.setVisibility(View.VISIBLE);
            }
            // The releaser label is always hidden in this list.
            holder.releaserLabel.setVisibility(View.GONE);
            holder.timeLabel.setText(long_topic.getTime());
            // The view count is shown after the label 热度:.
            holder.viewCountLabel.setText("热度:" + long_topic.getViewNum());
        }
    }
    class LongStoryDataSource implements PagedDataSource<ContentSummary> {
        @Override
        public List<ContentSummary> getPage(int page, int pageSize) {
            // There is no synchronous path; pages come only through loadPage.
            return null;
        }

        @Override
        public void loadPage(int page, int pageSize, DataCallback<List<ContentSummary>> callback) {
            Map<String, String> requestData = new HashMap<String, String>();
            // Every request asks for 150 items whatever pageSize argument arrives; only the page
            // number comes from the adapter.
            requestData.put("pageSize", "150");
            requestData.put("page", String.valueOf(page));
            // LongStoryListCallback gets the reply along with the adapter's callback.
            HttpClient.postAsync("http://www.storyapp.example/app/topic/longList",HttpClient.getRequestParams(requestData), new LongStoryListCallback(this, callback));
        }
    }
    class LongStoryViewHolder extends BaseViewHolder2 {
        TextView titleLabel;
        TextView timeLabel;
        ImageView backgroundImage;
        TextView releaserLabel;
        ImageView alphaMask;
        TextView viewCountLabel;

        public LongStoryViewHolder(View itemView) {
            super(itemView);
            titleLabel = (TextView)itemView.findViewById(R.id.long_topic_title);
            timeLabel = (TextView)itemView.findViewById(R.id.timeLabel);
            backgroundImage = (ImageView)itemView.findViewById(R.id.long_topic_bg);
            releaserLabel = (TextView)itemView.findViewById(R.id.long_story_releaser);
            alphaMask = (ImageView)itemView.findViewById(R.id.longAlphaBlack);
            viewCountLabel = (TextView)itemView.findViewById(R.id.viewNumLabel);
        }
    }
}
