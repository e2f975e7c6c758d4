/*
 * Shows a pull-to-refresh feed of topics for one tag type, which comes from the "type" argument,
 * through a paged adapter whose TopicDataSource fetches each page and parses its JSON "list" into
 * TopicEntity2 items. A negative page index loads a static HTML-addressed page and a non-negative
 * one calls the topic list API. Both paths share the canRequest flag: it is cleared before a
 * request is sent, and no request is made while it is false. Each row is bound by topic type (3, 2
 * or any other) into one shared view holder, and per-row listener objects handle sharing, chat,
 * comments and opening the detail screen. Broadcast receivers and a runnable posted from
 * onViewCreated trigger refreshData.
 */
package com.app.pinealgland.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.TopicDetailActivity;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.adapter.ViewHolderAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentEntity;
import com.app.pinealgland.entity.TopicEntity2;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.model.Topic;
import com.app.pinealgland.ui.listener.view.NewListenerFragment;
import com.app.pinealgland.utils.DateUtil;
import com.app.pinealgland.utils.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint( {"NewApi", "ClickableViewAccessibility"})
public class NewPageFragment extends BaseFragment {
    // Static, so this one flag is shared by every instance of the fragment.
    static boolean isScrolling = false;
    boolean isLastRow;
    boolean hasMore;
    PullToRefreshListView listView;
    private TextView hintView;
    ProgressBar loadingBar;
    RelativeLayout listenerLayout;

    boolean visibleToUser;
    HomeListAdapter adapter;
    private List<TopicEntity2> topics = new ArrayList<TopicEntity2>();

    boolean isBusy = false;
    // TopicDataSource clears this just before it sends a request, and it sends nothing while the
    // flag is false, so at most one of its page requests is in flight.
    boolean canRequest = true;

    // Used only when AppApplication.isNoPic is set: a row takes noPicColors[position % 10], so
    // positions 0, 10 and 20 all get no_pic_blue and the colors repeat every ten rows.
    private int[] noPicColors=new int[] {

            R.color.no_pic_blue,R.color.no_pic_blue_green,
            R.color.no_pic_brown,R.color.no_pic_dark_blue,
            R.color.no_pic_dark_brown,R.color.no_pic_dark_green,
            R.color.no_pic_dark_purple,R.color.no_pic_green,
            R.color.no_pic_pink,R.color.no_pic_purple
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_hot_page,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Images are cached on disk but not in memory and decoded as RGB_565 (2 bytes per pixel
        // instead of 4 for ARGB_8888), which halves the memory needed for the full-width row
        // backgrounds.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Configures the shared ImageLoader singleton that every row's displayImage call uses: 3
        // loader threads and a 2 * 1024 * 1024 = 2,097,152 byte memory cache size.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this.getActivity()).defaultDisplayImageOptions(defaultOptions)
                .threadPoolSize(3)
                .memoryCacheSize(2 * 1024 * 1024)
                .build();

        ImageLoader.getInstance().init(config);

        // The fragment must be created with an arguments Bundle, or this throws. A missing "type"
        // key leaves tagType null, and that null then goes into the API params and the HTML page
        // path.
        tagType = getArguments().getString("type");

        // initListView must run first because it creates the adapter, which the receivers and the
        // posted runnable reach through refreshData.
        initListView(view);
        initListener(view);
        registerRefreshReceivers();
        loadingBar = (ProgressBar)view. findViewById(R.id.loadingBar);
        // postAtTime takes an absolute SystemClock.uptimeMillis time, so 1000 means one second
        // after boot. On a running device that moment has already passed, so the runnable runs on
        // the next pass of the main looper.
        Handler mHandler=new Handler();
        mHandler.postAtTime(new NewPageRefreshRunnable(this),1000);
    }

    // Shows the pull-to-refresh spinner only when Topic.isContainByTopicType rejects tagType, then
    // asks the adapter to reload asynchronously and report to refreshCallback. Any exception is
    // swallowed, including the NullPointerException thrown when this is called before initListView
    // has created the adapter.
    final void refreshData(){
        try{
            if(listView != null && !Topic.isContainByTopicType(tagType))
                listView.setRefreshing();
            adapter.refleshAsync(refreshCallback);
        }catch (Exception e){
        }
    }

    public void setVisibleToUser(boolean isVisibleToUser) {
        this.visibleToUser = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // tagType is read each time a URL or parameter map is built, so a change made here affects
    // only requests made afterwards.
    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    // Creates no dialog; it only starts a refresh through refreshData.
    public void createProgressDialog(){
        refreshData();
    }

    // The listener button gets a BottomNavigationClickListener that holds this fragment.
    private void initListener(View v){
        listenerLayout = (RelativeLayout)v.findViewById(R.id.listener_layout);
        ImageButton btn = (ImageButton)v.findViewById(R.id.listenerBtn);
        btn.setOnClickListener(new BottomNavigationClickListener(this));
    }

    // Builds a topic from Bundle extras and inserts it at adapter position 0, so it shows at the
    // top of the feed. A missing "topic_type" reads as 0, so that topic is bound by the default
    // branch of bindHolder.
    public void insertTopicFromBundle(Bundle b){
        TopicEntity2 t = new TopicEntity2();
        t.setContent(b.getString("content"));
        t.setUri(b.getString("uri"));
        t.setUid(b.getString("uid"));
        t.setAuthor(b.getString("author"));
        t.setTopicId(b.getString("topic_id"));
        t.setType(b.getString("type"));
        t.setTopicType(b.getInt("topic_type"));

        // isOwn becomes 1 only when the author equals the logged-in username and type is exactly
        // "1". A missing "author" or "type" extra throws NullPointerException at the equals call.
        final String i = b.getString("author");
        final String type = b.getString("type");
        if (i.equals(Account.getInstance().getUsername()) && type.equals("1")) {
            t.setIsOwn(1);
        } else {
            t.setIsOwn(0);
        }
        adapter.addItemPosition(t, 0);
    }

    private void initListView(View v){
        listView = (PullToRefreshListView)v.findViewById(R.id.pptrListView);
        listView.setOnScrollListener(new ScrollFadeListener(this));
        listView.setOnRefreshListener(new PullToRefreshListener(this));
        // The adapter is given a page size of 30, but loadPageFromApi does not use the size it
        // receives and always sends pageSize 20.
        adapter = new HomeListAdapter(this.getActivity(), 30);
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is removed from both the global and the local broadcast managers because
        // registerRefreshReceivers registered it with both.
        this.getActivity().unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }

    // Default tag type, replaced by the "type" argument in onViewCreated.
    String tagType = "1";

    // Created when the fragment object is constructed and kept as a field, so every refreshData
    // call reports to the same listener.
    PagedListAdapter.PageLoadListener refreshCallback = new NewPageRefreshCallback(this);

    // The same filter is used twice. The global registration is the one that can get the system
    // CONNECTIVITY_ACTION broadcast. The LocalBroadcastManager registration gets only broadcasts
    // sent through LocalBroadcastManager inside this app.
    private void registerRefreshReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh");
        filter.addAction("add");
        filter.addAction("refreshPraise");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.getActivity().registerReceiver(refreshReceiver, filter);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, filter);
    }

    // Initialised when the fragment instance is constructed, so it already exists when
    // registerRefreshReceivers runs, even though it is declared below it.
    private BroadcastReceiver refreshReceiver = new PraiseAndNetworkReceiver(this);

    // Paged list adapter for the feed. It builds its pages through TopicDataSource, inflates one
    // layout for every item type, and binds each row by topic type in bindHolder.
    @SuppressLint( {"ResourceAsColor"})
    class HomeListAdapter extends PagedListAdapter {
        // Explicit reference to the enclosing fragment, held alongside the adapter that the
        // listener and callback objects receive.
        final NewPageFragment fragment = NewPageFragment.this;
        // Holds the view holder of the most recently bound row that took the default branch of
        // bindHolder (neither type 2 nor type 3).
        TopicViewHolder lastHolder;
        NewListenerFragment listenerFragment;
        // bindHolder requests focus for the comment box of the row whose position equals this
        // value.
        int highlightPosition=-1;//-1 表示没有需要获取焦点的条目

        @Override
        protected void bindViewHolder(BaseViewHolder2 holder2, Object data, int position) {
            TopicViewHolder holder= (TopicViewHolder) holder2;
            bindHolder(holder,((TopicEntity2)data),position);
        }

        @Override
        protected BaseViewHolder2 createViewHolder(View v, int viewType) {
            return createHolder(v, viewType);
        }

        public HomeListAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected PagedDataSource<TopicEntity2> createDataSource() {
            return new TopicDataSource();
        }

        @Override
        protected int getLayoutId(int itemType) {
            return R.layout.item_home_list;
        }

        protected TopicViewHolder createHolder(View v,int viewType) {
            return new TopicViewHolder(v);
        }

        // Rows are recycled, so every bind resets the visibility, text, layout params and
        // listeners that the row's topic type needs. A view left untouched here keeps whatever
        // state an earlier topic gave it.
        protected void bindHolder(final TopicViewHolder holder, final TopicEntity2 t, final int position
        ) {
            // Type 3 is an order row. Its title is split by StringUtils.splitUnderscore and read
            // as four fields: money, a time in seconds, service minutes and user name. Fewer than
            // four fields throws ArrayIndexOutOfBoundsException, and a non-numeric time throws
            // NumberFormatException.
            if(t.getTopicType() == 3){
                holder.longTopicArea.setVisibility(View.GONE);
                holder.showOrderLayout.setVisibility(View.VISIBLE);
                holder.moodLayout.setVisibility(View.VISIBLE);

                final String body = t.getTitle();
                String [] arr = StringUtils.splitUnderscore(body);

                holder.moneyText.setText(arr[0]);
                // Date takes milliseconds, so the seconds value is multiplied by 1000. For
                // example, 1500000000 seconds becomes 1500000000000 ms.
                holder.timeText.setText(DateUtil.getInstance().getDataString_2(new Date(Long.parseLong(arr[1]) * 1000)));
                holder.serviceTimeText.setText("本次服务仅用" + arr[2] + "分钟");
                holder.userNameText.setText(arr[3]);

                // The background height is set to the screen width, which makes it square. On a
                // 1080-pixel-wide screen, for example, the params are MATCH_PARENT by 1080.
                WindowManager wm = (WindowManager) initLifecycleHelper().getSystemService(Context.WINDOW_SERVICE);
                int bgHeight = wm.getDefaultDisplay().getWidth();
                RelativeLayout.LayoutParams bgPs = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bgHeight);

                final String content = t.getContent();
                holder.topicContentText.setText(content);

                // A null or empty view count is shown as "1".
                holder.watchButton.setText(TextUtils.isEmpty(t.getViewNum()) ? "1" : t.getViewNum());

                holder.showVLabel.setVisibility(View.GONE);

                holder.topicLayout.setLayoutParams(bgPs);
                holder.topicBgImage.setLayoutParams(bgPs);
                holder.topicBgImage.setScaleType(ImageView.ScaleType.FIT_XY);
                // In no-pic mode the background gets a solid color chosen by position and no image
                // is requested. Otherwise the image loads, with a dark overlay at alpha 80 of 255
                // (about 31% opaque).
                if (AppApplication.isNoPic) {
                    final int bgColor = noPicColors[position % noPicColors.length];
                    holder.topicBgImage.setBackgroundColor(initLifecycleHelper().getResources().getColor(bgColor));
                } else {
                    holder.alphaBlackImage.setLayoutParams(bgPs);
                    holder.alphaBlackImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    holder.alphaBlackImage.getBackground().setAlpha(80);
                    ImageLoader.getInstance()
                            .displayImage(t.getTopicIcon(),
                                    holder.topicBgImage);
                }

                final String u = t.getOwnName();
                TextView author = holder.homePageAuthor;
                author.setText(getFormattedString(R.string.home_page_author, u));
                holder.moreCommentText.setVisibility(View.GONE);
            } else if(t.getTopicType() == 2){

                holder.longTopicArea.setVisibility(View.VISIBLE);
                holder.moodLayout.setVisibility(View.GONE);


                final String u = t.getOwnName();
                TextView author = holder.longTopicAuthor;
                author.setText(u);
                holder.longTopicTitle.setText(t.getTitle());
                holder.viewNumLabel.setText("热度:" + t.getViewNum());
                if (AppApplication.isNoPic) {
                    final int bgColor = noPicColors[position % noPicColors.length];
                    holder.longTopicBg.setBackgroundColor(initLifecycleHelper().getResources().getColor(bgColor));
                    // The dark overlay is hidden in no-pic mode because there is no image under it
                    // to darken.
                    holder.longAlphaBlack.setVisibility(View.GONE);
                } else {
                    ImageLoader.getInstance().displayImage(t.getTopicIcon(), holder.longTopicBg);
                    holder.longAlphaBlack.setVisibility(View.VISIBLE);
                    holder.longAlphaBlack.getBackground().setAlpha(80);
                }
                holder.longTopicArea.setOnClickListener(new StoryClickListener(this,t));
            } else {
                holder.longTopicArea.setVisibility(View.GONE);
                holder.showOrderLayout.setVisibility(View.GONE);
                holder.moodLayout.setVisibility(View.VISIBLE);

                final String content = t.getContent();
                lastHolder=holder;

                WindowManager wm = (WindowManager) initLifecycleHelper().getSystemService(Context.WINDOW_SERVICE);
                int bgHeight = wm.getDefaultDisplay().getWidth();
                RelativeLayout.LayoutParams bgPs = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bgHeight);
                holder.topicContentText.setText(content);

                holder.watchButton.setText(TextUtils.isEmpty(t.getViewNum()) ? "1" : t.getViewNum());

                holder.showVLabel.setVisibility(View.GONE);

                holder.topicLayout.setLayoutParams(bgPs);
                holder.topicBgImage.setLayoutParams(bgPs);
                holder.topicBgImage.setScaleType(ImageView.ScaleType.FIT_XY);
                if (AppApplication.isNoPic) {

                    final int bgColor = noPicColors[position % noPicColors.length];
                    holder.topicBgImage.setBackgroundColor(initLifecycleHelper().getResources().getColor(bgColor));
                } else {
                    holder.alphaBlackImage.setLayoutParams(bgPs);
                    holder.alphaBlackImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    holder.alphaBlackImage.getBackground().setAlpha(80);
                    ImageLoader.getInstance()
                            .displayImage(t.getTopicIcon(),
                                    holder.topicBgImage);
                }

                final String u = t.getOwnName();
                TextView author = holder.homePageAuthor;
                author.setText(getFormattedString(R.string.home_page_author, u));
                holder.moreCommentText.setVisibility(View.GONE);
            }

            // New listener objects are made on every bind, so a recycled row acts on its current
            // topic and position rather than those of the row it showed before.
            holder.shareButton.setOnClickListener(new ShareTopicClickListener(HomeListAdapter.this,t));

            holder.talkButton.setOnClickListener(new TopicChatClickListener2(HomeListAdapter.this,t));

            holder.commentListView.setOnItemClickListener(new TopicItemClickListener2(HomeListAdapter.this,holder,t));


            holder.commentEditText.addTextChangedListener(new CommentTextWatcher2(HomeListAdapter.this, holder));

            holder.commentEditText.setOnTouchListener(new TouchPositionListener(HomeListAdapter.this,position));
            // Focus is cleared first so a recycled row does not keep the cursor from an earlier
            // row. It is then requested only for the row at highlightPosition.
            holder.commentEditText.clearFocus();

            if(highlightPosition!=-1&&highlightPosition==position)holder.commentEditText.requestFocus();


            holder.topicLayout.setOnClickListener(new TopicBackgroundClickListener(HomeListAdapter.this,holder,t,position));

            holder.topicLayout.setOnClickListener(new TopicDetailClickListener2(HomeListAdapter.this,holder,t,position));

            holder.releaseButton.setOnClickListener(new CommentSubmitClickListener2(HomeListAdapter.this, holder, t));

            // The comment list is shown only when the first comment has a user name. Otherwise the
            // row shows the release box for writing a first comment. getComments() must not return
            // null here.
            if (t.getComments().size() > 0 && t.getComments().get(0).getUserInfo().getName() != null) {
                holder.commentLayout.setVisibility(LinearLayout.VISIBLE);
                holder.releaseLayout.setVisibility(LinearLayout.GONE);

                holder.commentListView.setAdapter(appendData(t.getComments()));
                holder.moreCommentText.setVisibility(View.VISIBLE);
                // Runs after setAdapter because the height is computed from the adapter's rows.
                setListViewHeight(holder.commentListView);
                if(t.getComments().size()>=1){
                    // The "more" link shows the topic's total comment count from getCommentNum,
                    // not the size of the list shown.
                    holder.moreCommentText.setText(getFormattedString(R.string.more_comment, t.getCommentNum()));
                    holder.moreCommentText.setTextSize(11);
                    holder.moreCommentText.setOnClickListener(new TopicImageClickListener(HomeListAdapter.this,holder,t,position));
                }
            } else {
                holder.commentLayout.setVisibility(LinearLayout.GONE);
                holder.releaseLayout.setVisibility(LinearLayout.VISIBLE);

                holder.commentEditText.setFocusable(true);
                holder.commentEditText.setFocusableInTouchMode(true);
            }

            holder.showOrderButton.setOnClickListener(new ApplyListenerClickListener(HomeListAdapter.this));
        }

        // Posts uid, topic id (as "toId") and type to the share-count endpoint. EmptyJsonCallback,
        // which holds this adapter, receives the response.
        void shareTopic(String uid,String topicId,String type){
            Map<String, String> params = new HashMap<String, String>();
            params.put("uid", uid);
            params.put("toId", topicId);
            params.put("type", type);
            RequestParams rp = HttpClient.getRequestParams(params);
            String url = "http://www.service.example/app/userZone/countShare";
            HttpClient.postAsync(url, rp, new EmptyJsonCallback(this));
        }

        // Wraps a topic's comments in a CommentListAdapter for the nested comment ListView.
        ViewHolderAdapter<CommentEntity, CommentViewHolder> appendData(List<CommentEntity> list) {
            return new CommentListAdapter(this, initLifecycleHelper(), list);
        }

        // A ListView nested inside a list row cannot size itself to its content, so this sums the
        // measured height of every row plus dividers. measure(0, 0) passes UNSPECIFIED specs, so
        // each row reports its natural height. For example, three rows of 40 px and a 1 px divider
        // give 120 + 1 * 2 = 122.
        public void setListViewHeight(ListView listView) {//重置listview高度
            ListAdapter adapter = listView.getAdapter();
            int totalHeight = 0;
            if(null!=adapter) {
                for (int i = 0, len = adapter.getCount(); i < len; i++) {
                    View listItem = adapter.getView(i, null, listView);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
                listView.setLayoutParams(params);
            }
        }


        // Starts TopicDetailActivity with the topic's fields as extras. "title" and "content" both
        // carry the content, while "showOrderTitle" carries the title. isLike becomes true for any
        // non-zero value, and "type" carries the topic type.
        void openTopicDetail(TopicEntity2 t,int position) {
            Intent i = new Intent(initLifecycleHelper(), TopicDetailActivity.class);
            i.putExtra("topic_id", t.getTopicId());
            i.putExtra("showOrderTitle", t.getTitle());
            i.putExtra("title", t.getContent());
            i.putExtra("content", t.getContent());
            i.putExtra("topic_icon", t.getTopicIcon());
            i.putExtra("commentNum", t.getCommentNum());
            i.putExtra("userType", t.getUserType());
            i.putExtra("ownname", t.getOwnName());
            i.putExtra("uid", t.getUid());
            i.putExtra("viewNum", t.getViewNum());
            i.putExtra("isLike", t.getIsLike() == 0 ? false : true);
            i.putExtra("position", position);
            i.putExtra("isShowAuthIcon",t.isShowAuthIcon());
            i.putExtra("isV",t.getIsV());
            i.putExtra("type",t.getTopicType());
            initLifecycleHelper().startActivity(i);
        }

        // The local comment count is raised before the request is sent, and nothing in this method
        // lowers it if the post fails. String.valueOf turns a null comment into the text "null".
        void postComment(final String comment, final TopicEntity2 t) {
            t.setCommentNum(t.getCommentNum()+1);
            Map<String, String> params = new HashMap<String, String>();
            params.put("uid", String.valueOf(Account.getInstance().getUid()));
            params.put("topic_id",  t.getTopicId());
            params.put("content", String.valueOf(comment));
            RequestParams rp = HttpClient.getRequestParams(params);
            String url = "http://www.service.example/app/topic/addComment";
            HttpClient.postAsync(url, rp, new CommentPostCallback2(this));
        }
    }

    // Supplies feed pages to HomeListAdapter. Only loadPage delivers data, always through a
    // callback; getPage returns null.
    class TopicDataSource implements PagedDataSource<TopicEntity2> {
        final NewPageFragment fragment = NewPageFragment.this;

        @Override
        public List<TopicEntity2> getPage(int position, int size) {
            return null;
        }

        @Override
        public void loadPage(final int index, int size, final DataCallback<List<TopicEntity2>> callback) {
            if (index < 0) {
                loadHtmlPage(index,callback);
            } else {
                loadPageFromApi(index,callback);
            }

        }

        /**
         * Sends a GET with an empty parameter map. CommentLoadCallback receives the callback and
         * index so it can deliver the parsed page.
         */
        private void loadHtmlPage(final int index, final DataCallback<List<TopicEntity2>> callback) {
            if (canRequest) {
                canRequest = false;
                // With tagType "1" and index -1, for example, the page name is topic_1_1_-1.html.
                final String contentUrl = "http://www.service.example/html/topic/topic_" + tagType + "_1_" + index + ".html";
                Map<String, String> params = new HashMap<String, String>();
                RequestParams rp = HttpClient.getRequestParams(params);

                HttpClient.getAsync(contentUrl, rp, new CommentLoadCallback(this, callback, index));
            }
        }

        /**
         * The parameters are built before the canRequest check, so they are discarded when a
         * request is already pending. Each request asks for page index with pageSize 20 and sort
         * "1".
         */
        private void loadPageFromApi(final int index, final DataCallback<List<TopicEntity2>> callback) {
            final int currentPage = index;
            Map<String, String> params = new HashMap<String, String>();
            params.put("pageSize", String.valueOf(20));
            params.put("sort", "1");
            params.put("tagType", tagType);
            params.put("page", String.valueOf(index));
            RequestParams rp = HttpClient.getRequestParams(params);

            if (canRequest) {
                canRequest = false;
                String url = "http://www.service.example/app/topic/homeTopicListV17";
                HttpClient.postAsync(url, rp, new CommentLoadSilentCallback(this, callback, currentPage));
            }
        }

        /**
         * Turns each element of the "list" array into a TopicEntity2 stamped with the current
         * tagType and sort "1", and parses it with the page number. A JSONException stops the loop
         * at the failing element and returns the topics parsed so far. A missing "list" returns an
         * empty list.
         */
        ArrayList<TopicEntity2> parseTopics(JSONObject jo, int currentPage) {
            ArrayList<TopicEntity2> ts = new ArrayList<TopicEntity2>();
            try {
            JSONArray jsonTs = jo.getJSONArray("list");
            for (int i = 0; i < jsonTs.length(); i++) {
                JSONObject temp = jsonTs.getJSONObject(i);
                TopicEntity2 t = new TopicEntity2();
                t.setTagType(tagType);
                t.setSort("1");
                t.parse(temp, currentPage);
                ts.add(t);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
            return ts;
        }
    }

    // Holds the views of one feed row and finds them once per row view. All three topic types
    // share it, so every id must exist in item_home_list; otherwise the field stays null and
    // bindHolder throws when it uses it.
    class TopicViewHolder extends BaseViewHolder2{
        TextView viewNumLabel;
        LinearLayout longTopicArea;
        TextView longTopicTitle;
        TextView longTopicAuthor;
        ImageView longTopicBg;
        ImageView longAlphaBlack;
        RelativeLayout moodLayout;
        TextView moneyText;
        TextView serviceTimeText;
        TextView userNameText;
        TextView timeText;
        Button showOrderButton;
        TextView homePageAuthor;
        ImageView showVLabel;
        RelativeLayout topicBtnLayout;
        TextView topicContentText;
        TextView moreCommentText;
        RelativeLayout topicLayout;
        EditText commentEditText;
        Button releaseButton;
        RelativeLayout showOrderLayout;
        LinearLayout releaseLayout;
        ListView commentListView;
        LinearLayout commentLayout;
        Button watchButton;
        Button shareButton;
        Button talkButton;
        ImageView  topicBgImage;
        ImageView alphaBlackImage;
        public TopicViewHolder(View v){
            super(v);
            viewNumLabel=(TextView) v.findViewById(R.id.viewNumLabel);
            longTopicArea = (LinearLayout)v.findViewById(R.id.long_topic_area);
            longTopicTitle = (TextView)v.findViewById(R.id.long_topic_title);
            longTopicAuthor = (TextView)v.findViewById(R.id.long_topic_author);
            longTopicBg = (ImageView)v.findViewById(R.id.long_topic_bg);
            longAlphaBlack=(ImageView)v.findViewById(R.id.longAlphaBlack);
            moodLayout = (RelativeLayout)v.findViewById(R.id.rl_mood);
            moneyText = (TextView)v.findViewById(R.id.tvMoney);
            serviceTimeText = (TextView)v.findViewById(R.id.tvServiceTime);
            userNameText = (TextView)v.findViewById(R.id.tvUserName);
            timeText = (TextView)v.findViewById(R.id.tvTime);
            showOrderButton = (Button)v.findViewById(R.id.btnShowOrder);
            homePageAuthor=(TextView)v.findViewById(R.id.home_page_author);
            showVLabel=(ImageView)v.findViewById(R.id.show_v_label);
            topicBtnLayout=(RelativeLayout)v.findViewById(R.id.layoutTopicBtn);
            topicContentText=(TextView)v.findViewById(R.id.tvTopicContent);
            moreCommentText=(TextView)v.findViewById(R.id.moreCommentTv);
            topicLayout=(RelativeLayout)v.findViewById(R.id.layoutTopic);
            commentEditText=(EditText)v.findViewById(R.id.homeCommentEditText);
            releaseButton=(Button)v.findViewById(R.id.homeReleaseText);
            showOrderLayout = (RelativeLayout)v.findViewById(R.id.show_order);
            releaseLayout=(LinearLayout)v.findViewById(R.id.layoutHomeRelease);
            commentListView=(ListView)v.findViewById(R.id.commentListView);
            commentLayout=(LinearLayout)v.findViewById(R.id.layoutComment);
            watchButton=(Button)v.findViewById(R.id.btnTopicWatch);
            shareButton=(Button)v.findViewById(R.id.btnTopicShare);
            talkButton=(Button)v.findViewById(R.id.btnTopicTalk);
            topicBgImage=(ImageView)v.findViewById(R.id.topicBgImg);
            alphaBlackImage=(ImageView)v.findViewById(R.id.alphaBlack);

        }
    }

    // Static, so it holds no reference to the fragment. It caches the thumbnail, name, date,
    // content and secret views of one comment row.
    static class CommentViewHolder extends BaseViewHolder2{
        ImageView thumbImage;

        TextView nameLabel;

        TextView dateLabel;

        TextView contentText;

        ImageView secretImage;

        public CommentViewHolder(View v){
            super(v);
            thumbImage=(ImageView) v.findViewById(R.id.homeThumb);
            nameLabel=(TextView) v.findViewById(R.id.homeNameLabel);
            dateLabel=(TextView)v.findViewById(R.id.homeDateLabel);
            contentText=(TextView) v.findViewById(R.id.homeContentText);
            secretImage=(ImageView)v.findViewById(R.id.homeSecretText);
        }
    }
}
