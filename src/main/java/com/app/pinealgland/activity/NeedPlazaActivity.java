/*
 * Shows a pull-to-refresh list of posted needs, filtered by a topic code where 1000 means all
 * topics. onCreate inflates the layout, registers for EventBus and calls checkKeyboardHeight,
 * which finds the views, fills the category strip from the application's topic arrays and attaches
 * a NeedAdapter. The adapter's NeedDataSource posts topicFilter, page and pageSize to the list
 * endpoint. topicFilter is the shared state: onActivityResult writes it, and loadPage, onResume
 * and the row binding read it. A String event on EventBus re-runs syncChatState, which shows or
 * hides the progress bar from a per-user preference.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.Question;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.ThreadUtils;
import com.app.pinealgland.widget.MyHorizontalScrpllView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 需求广场
 */
public class NeedPlazaActivity extends BaseActivity implements View.OnClickListener {
    PullToRefreshListView listView;
    NeedAdapter adapter;
    ImageView newMsgIcon;
    private ImageView addNeedButton;        //添加需求
    MyHorizontalScrpllView categoryScroll;
    /**
     * Sent as the topic request parameter on every page load; any value other than 1000 also hides
     * the topic label on rows.
     */
    int topicFilter = 1000;         //默认1000：全部
    private ImageView backButton;
    private ImageView myNeedButton;
    private int picHeight;
    private int picWidth;
    ProgressBar progressBar;        //加载进度条

    {
        // Instance initializer; bindViewHolder appends these sizes to each picture URL as
        // "!720_500".
        picHeight = 500;
        picWidth = 720;
    }

    /**
     * Called from every onResume; each call creates a Handler on the calling thread's looper and
     * posts a new PlazaRefreshRunnable bound to this activity.
     */
    public void initLifecycleHelper() {
        new Handler().postAtTime(new PlazaRefreshRunnable(this), 1000);
    }

    PagedListAdapter.PageLoadListener itemListener = new NeedPlazaLoadListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.need_plaza_activity);
        // Paired with the unregister in onDestroy; checkKeyboardHeight must run after
        // setContentView because it looks up views from that layout.
        EventBus.getDefault().register(this);
        checkKeyboardHeight();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // categoryScroll is set by checkKeyboardHeight in onCreate, which Android always runs
        // before onResume.
        syncChatState();
        categoryScroll.setClick(topicFilter + "");
        initLifecycleHelper();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Reads the key uid + "isComment"; a null or empty value runs HideProgressRunnable, any other
     * value runs ShowProgressRunnable, both through ThreadUtils.runOnMain.
     */
    private void syncChatState() {
        if (SharePref.getInstance().getString(Account.getInstance().getUid() + "isComment") == null
                || SharePref.getInstance().getString(Account.getInstance().getUid() + "isComment").equals("")) {
            ThreadUtils.runOnMain(new HideProgressRunnable(this));
        } else {
            ThreadUtils.runOnMain(new ShowProgressRunnable(this));
        }

    }

    TextView emptyPlaceholder;

    /**
     * Finds every view and wires listeners; createLoadingDialog must follow the categoryScroll
     * lookup because it adds tabs to that strip.
     */
    private void checkKeyboardHeight() {
        emptyPlaceholder = (TextView) findViewById(R.id.tv_date_null);
        progressBar = (ProgressBar) findViewById(R.id.loadingBar);
        listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        backButton = (ImageView) findViewById(R.id.btnBack);
        addNeedButton = (ImageView) findViewById(R.id.add_need);
        myNeedButton = (ImageView) findViewById(R.id.meed_msg);
        categoryScroll = (MyHorizontalScrpllView) findViewById(R.id.hv_need_categroy);
        newMsgIcon = (ImageView) findViewById(R.id.new_msg);
        createLoadingDialog();
        backButton.setOnClickListener(this);
        addNeedButton.setOnClickListener(this);
        myNeedButton.setOnClickListener(this);
        categoryScroll.setOnCheckedItem(new PlazaTabSelectListener(this));


        categoryScroll.setOnClickListener(new PlazaTabClickListener(this));
        // BOTH enables pull-down and pull-up, and PlazaRefreshListener receives both gestures.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The page size of 20 reaches NeedDataSource.loadPage as pageSize.
        adapter = new NeedAdapter(this, 20);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PlazaRefreshListener(this));
        listView.setOnItemClickListener(new NeedItemClickListener(this));
    }


    /**
     * Set as the hint card's content text in bindViewHolder.
     */
    String placeholderText;
    String hintLabel;

    @Override
    public void onClick(View view) {
        // Handles the three buttons registered in checkKeyboardHeight; any other id does nothing.
        switch (view.getId()) {
            case R.id.btnBack:
                this.finish();
                break;
            case R.id.add_need:
                Intent intent = new Intent(this, ReleaseNeedActivity.class);
                // onActivityResult does not check the request code, so any RESULT_OK result, not
                // only this one, updates the filter.
                startActivityForResult(intent, 130);
                break;
            case R.id.meed_msg:
                startActivity(new Intent(this, MyNeedActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK changes the filter: a topicType extra of "7" becomes 7, and a missing
        // extra resets to 1000. parseInt throws NumberFormatException on a non-numeric value.
        if (resultCode == RESULT_OK) {
            if (data.getStringExtra("topicType") != null) {
                topicFilter = Integer.parseInt(data.getStringExtra("topicType"));
            } else {
                topicFilter = 1000;
            }
            // Passes the new filter to the strip as a string, the same way onResume does.
            categoryScroll.setClick(topicFilter + "");
        }
    }

    /**
     * Adds the All tab with code 1000 first, then one tab per entry of new_listnerTopicRequest,
     * taking its code from the same index of new_listnerTopicRequest_value; the value array must
     * be at least as long, and each of its entries must be numeric.
     */
    private void createLoadingDialog() {
        categoryScroll.addCategory("全部", 1000);
        if (AppApplication.new_listnerTopicRequest != null) {
            for (int i = 0; i < AppApplication.new_listnerTopicRequest.length; i++) {
                categoryScroll.addCategory(AppApplication.new_listnerTopicRequest[i], Integer.parseInt(AppApplication.new_listnerTopicRequest_value[i]));
            }
        }
    }

    /**
     * Receives every String posted on the default EventBus; only "demand_cmd_comment" triggers
     * syncChatState.
     */
    @Subscribe
    public void onCommentEvent(String e) {
        if (e.equals("demand_cmd_comment")) {
            syncChatState();
        }
    }

    /**
     * Pages come only through the asynchronous loadPage; getPage returns null.
     */
    class NeedDataSource implements PagedDataSource<Question> {
        final NeedPlazaActivity activity = NeedPlazaActivity.this;
        @Override
        public List<Question> getPage(int page, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(final int page, int pageSize, final DataCallback<List<Question>> dataCallback) {
            // topicFilter is read when each request is built, so a page fetched after the filter
            // changes uses the new topic. All values are sent as strings, for example topic
            // "1000", page "3", pageSize "20".
            Map params = new HashMap();
            params.put("topic", topicFilter + "");
            params.put("page", page + "");
            params.put("pageSize", pageSize + "");
            // Logs the request parameters at error level.
            AppLogger.error(params.toString());
            // The response handler receives this data source, the page number and the caller's
            // callback.
            HttpClient.postAsync("http://www.demandplaza.example/app/demand/list", HttpClient.getRequestParams(params), new PlazaListResponseHandler(this, page, dataCallback));
        }
    }

    /**
     * Binds Question items to one of two row layouts, with paging handled by PagedListAdapter.
     */
    class NeedAdapter extends PagedListAdapter<Question, BaseViewHolder2> {
        final NeedPlazaActivity activity = NeedPlazaActivity.this;
        public NeedAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected PagedDataSource<Question> createDataSource() {
            return new NeedDataSource();
        }

        // type 2 is the hint card, everything else a regular need item
        @Override
        protected int getLayoutId(int viewType) {
            return viewType == 2 ? R.layout.item_need_plaza_hint : R.layout.item_need_plaza;
        }

        @Override
        protected BaseViewHolder2 createViewHolder(View view, int itemType) {
            return itemType == 2 ? new HintViewHolder(view) : new NeedViewHolder(view);
        }

        @Override
        protected void bindViewHolder(BaseViewHolder2 h, Question entity, int position) {
            // The hint branch is chosen by position 2, while getLayoutId and createViewHolder
            // choose by view type 2; the cast below holds only when the item at position 2 has
            // view type 2.
            if (position == 2) {
                HintViewHolder holder = (HintViewHolder) h;
                holder.typeView.setText(entity.getTopic());
                holder.contentView.setText(placeholderText);
                // The hint picture is loaded without the size suffix used for regular rows.
                Picasso.with(NeedPlazaActivity.this).load(entity.getPic()).into(holder.picView);
                holder.releaseButton.setOnClickListener(new ReleaseNeedClickListener(this));
                holder.explainButton.setOnClickListener(new NeedTermsClickListener(this));
            } else {
                AppLogger.error(entity.toString() + "--->entity");
                NeedViewHolder viewHolder = (NeedViewHolder) h;
                viewHolder.contentView.setText(entity.getContent());
                viewHolder.typeView.setText(entity.getTopic());
                viewHolder.nameView.setText("--" + entity.getUsername() + "--");
                viewHolder.responseView.setText(entity.getRespondNum());
                // The URL gets a size suffix from picWidth and picHeight, for example pic +
                // "!720_500".
                Picasso.with(NeedPlazaActivity.this).load(entity.getPic() + "!" + picWidth + "_" + picHeight).into(viewHolder.picView);
                viewHolder.bgPicView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Alpha 80 is on the 0 to 255 scale; getBackground returns null if the layout
                // gives bg_pic no background.
                viewHolder.bgPicView.getBackground().setAlpha(80);
                // Both branches set visibility because a recycled holder keeps the previous row's
                // state; with a single topic selected, the label and its two side views are
                // hidden.
                if (topicFilter != 1000) {
                    viewHolder.typeView.setVisibility(View.GONE);
                    viewHolder.leftView.setVisibility(View.GONE);
                    viewHolder.rightView.setVisibility(View.GONE);
                } else {
                    viewHolder.typeView.setVisibility(View.VISIBLE);
                    viewHolder.leftView.setVisibility(View.VISIBLE);
                    viewHolder.rightView.setVisibility(View.VISIBLE);
                }
                // An isSolve of "0" shows the unsolved icon and any other value the solved icon;
                // getIsSolve must not return null.
                if (entity.getIsSolve().equals("0")) {
                    viewHolder.jeijueIcon.setImageResource(R.drawable.gb_weijiejue);
                } else {
                    viewHolder.jeijueIcon.setImageResource(R.drawable.bg_yijiejue);
                }
                viewHolder.priceView.setText(entity.getPrice());
            }
        }
    }

    /**
     * Holds the regular row's views, looked up once per inflated item so binding needs no further
     * findViewById calls.
     */
    class NeedViewHolder extends BaseViewHolder2 {
        ImageView picView;
        ImageView bgPicView;

        TextView contentView;
        TextView nameView;
        TextView responseView;
        TextView typeView;
        TextView leftView;
        TextView rightView;
        TextView priceView;

        ImageView jeijueIcon;


        public NeedViewHolder(View view) {
            super(view);
            picView = (ImageView) view.findViewById(R.id.pic);
            bgPicView = (ImageView) view.findViewById(R.id.bg_pic);
            contentView = (TextView) view.findViewById(R.id.need_content);
            nameView = (TextView) view.findViewById(R.id.need_name);
            responseView = (TextView) view.findViewById(R.id.respone_num);
            typeView = (TextView) view.findViewById(R.id.topicType);
            leftView = (TextView) view.findViewById(R.id.top_left);
            rightView = (TextView) view.findViewById(R.id.top_right);
            priceView = (TextView) view.findViewById(R.id.tv_need_price);
            jeijueIcon = (ImageView) view.findViewById(R.id.iv_isJeijue);
        }
    }

    /**
     * Holds the hint card's views, including the release and explanation buttons that
     * bindViewHolder wires.
     */
    class HintViewHolder extends BaseViewHolder2 {
        ImageView picView;
        TextView contentView;
        TextView typeView;
        Button releaseButton;
        Button explainButton;

        public HintViewHolder(View view) {
            super(view);
            picView = (ImageView) view.findViewById(R.id.pic);
            contentView = (TextView) view.findViewById(R.id.need_content);
            typeView = (TextView) view.findViewById(R.id.topicType);
            releaseButton = (Button) view.findViewById(R.id.release_topic);
            explainButton = (Button) view.findViewById(R.id.help_explain);
        }
    }
}
