/*
 * Shows a pull-to-refresh feed of topics for one topic type, taken from the "type" argument. Each
 * row is bound as an order card, a picture-mood card with inline comments, or a long-story card.
 * View setup wires the list, the adapter and a broadcast receiver, then schedules a first load.
 * HotTopicAdapter pages through TopicPageSource, which serves a cached JSON object from ACache
 * unless forceRefresh is set or no cache exists; otherwise it fetches prebuilt HTML pages for
 * indexes below 4 and the server list beyond. The shared canRequest flag blocks a new fetch while
 * it is false, and onPause and onResume keep a timestamp in SharePref so that returning after more
 * than a minute forces a reload.
 */
package com.app.pinealgland.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.app.pinealgland.data.other.ACache;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentEntity;
import com.app.pinealgland.entity.TopicEntity2;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.model.Topic;
import com.app.pinealgland.ui.listener.view.NewListenerFragment;
import com.app.pinealgland.utils.DateUtil;
import com.app.pinealgland.utils.DisplayUtil;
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

@SuppressLint({"NewApi", "ClickableViewAccessibility"})
public class HotFragment extends BaseFragment {

    // Static, so one value is shared by every instance of this fragment.
    static boolean firstLoad = false;
    // Gate shared by loadFromHtml and loadFromServer: each returns without sending anything, and
    // without calling its callback, while this is false, and each clears it just before sending.
    boolean canRequest = true;
    // Ten fallback background colors for no-picture mode; a row picks one by its position modulo
    // the array length, so the colors repeat every ten rows.
    private                                                                        int[] noPicColors         = new int[]
            {
            R.color.no_pic_blue,
            R.color.no_pic_blue_green,
            R.color.no_pic_brown,
            R.color.no_pic_dark_blue,
            R.color.no_pic_dark_brown,
            R.color.no_pic_dark_green,
            R.color.no_pic_dark_purple,
            R.color.no_pic_green,
            R.color.no_pic_pink,
            R.color.no_pic_purple};
    // When true, loadPage skips the ACache copy and fetches from the network; onResume sets it
    // when more than a minute has passed since the last pause.
    boolean                                                             forceRefresh;
    RelativeLayout                                                      listenerLayout;
    ACache                                                              cache;
    boolean autoRefresh;
    // Defaults to "1", but onViewCreated replaces it with the "type" argument; it is part of the
    // cache key, the HTML page name and the server tagType parameter.
    String  topicType         = "1";
    boolean pendingLoad       = false;
    ProgressBar loadingBar;

    // Passed to refleshAsync each time loadData starts a reload.
    PagedListAdapter.PageLoadListener refreshCallback = new HotFragmentAdapterCallback(this);

    PullToRefreshListView listView;
    HotTopicAdapter       adapter;

    // One receiver is registered both with the activity and with LocalBroadcastManager under the
    // same filter, and onDestroy removes both registrations.
    private BroadcastReceiver refreshReceiver = new RefreshBroadcastReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_page, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Configures the global ImageLoader singleton: images are cached on disk but not in memory
        // by default, decoded as RGB_565 to use two bytes per pixel instead of four, with three
        // loader threads and a 2 MB memory cache size.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(false).bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity()).defaultDisplayImageOptions(defaultOptions).threadPoolSize(3).memoryCacheSize(2 * 1024 * 1024).build();
        ImageLoader.getInstance().init(config);

        // getArguments() must be non-null for this to work; if the bundle has no "type" entry,
        // topicType becomes null.
        topicType = getArguments().getString("type");

        initListView(view);

        initListenerButton(view);

        registerReceivers();

        loadingBar = (ProgressBar) view.findViewById(R.id.loadingBar);
        // The Handler is created on the main thread, so the posted runnable cannot run before this
        // method returns, and the cache assigned below is already set by then.
        Handler                                       handler  = new Handler();
        FirstLoadRunnable firstLoadCallback
                   = new FirstLoadRunnable(this);
        handler.postAtTime(firstLoadCallback, 1000);
        cache = ACache.get(getActivity());
    }

    // Changing the type here affects the cache key and request parameters of later loads but does
    // not start a reload by itself.
    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public void createProgressDialog() {
        loadData();
    }

    // Shows the pull-to-refresh spinner only for topic types that Topic.isContainByTopicType
    // rejects, then asks the adapter to reload through refreshCallback. Any exception, such as a
    // call made before initListView has created the adapter, is caught and ignored, so a failed
    // start leaves the list as it was.
    final void loadData() {
        try {
            if (!Topic.isContainByTopicType(topicType)) {
                listView.setRefreshing();
            }
            adapter.refleshAsync(refreshCallback);

        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Despite its name, this holds the saved timestamp in milliseconds, not a duration.
        long elapsed;
        // On the first resume no time is stored yet: elapsed stays 0 and the current time is
        // saved, so the check below compares against the epoch and forces a refresh.
        if (TextUtils.isEmpty(SharePref.getInstance().getString("topic_saved_time"))) {
            elapsed = 0;
            SharePref.getInstance().saveString("topic_saved_time", System.currentTimeMillis() + "");
        } else {
            // The value is written as a decimal millisecond string by onPause and by the branch
            // above; a non-numeric value would make Long.valueOf throw.
            elapsed = Long.valueOf(SharePref.getInstance().getString("topic_saved_time"));
        }
        // Example: paused at T and resumed at T + 90,000 ms gives 90,000 > 60,000, so the cache is
        // bypassed and the list reloads; a return after 30 seconds keeps the current rows.
        if (System.currentTimeMillis() - elapsed > 60000) {
            this.forceRefresh = true;
            loadData();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Records when the user left, which onResume uses to decide whether to force a reload.
        SharePref.getInstance().saveString("topic_saved_time", System.currentTimeMillis() + "");
    }

    private void initListenerButton(View view) {
        listenerLayout = (RelativeLayout) view.findViewById(R.id.listener_layout);
        ImageButton listenerBtn = (ImageButton) view.findViewById(R.id.listenerBtn);
        listenerBtn.setOnClickListener(new ListenerButtonClickListener(this));
    }

    private void initListView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.pptrListView);
        listView.setOnScrollListener(new HotScrollListener(this));
        listView.setOnRefreshListener(new HotRefreshListener(this));
        // 30 is the page limit handed to PagedListAdapter; the server request itself asks for a
        // page size of 20.
        adapter = new HotTopicAdapter(getActivity(), 30);
        listView.setAdapter(adapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both registrations made in registerReceivers are undone here, so the receiver does not
        // outlive the fragment.
        getActivity().unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh");
        filter.addAction("add");
        filter.addAction("refreshPraise");
        // The connectivity action is a system broadcast that only the activity-level registration
        // can receive; the custom actions can arrive through either path.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(refreshReceiver, filter);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, filter);
    }

    @SuppressLint("ResourceAsColor")
    class HotTopicAdapter extends PagedListAdapter {
        final HotFragment outer = HotFragment.this;
        NewListenerFragment listenerFragment;

        /**
         * Incremented each time a mood row requests its cover image while pictures are enabled.
         */
        int loadedImageCount = 0;
        /**
         * Holds the most recently bound row holder; each bind overwrites it.
         */
        TopicViewHolder holder;


        @Override
        protected void bindViewHolder(BaseViewHolder2 viewHolder2, Object data, int position) {
            bindTopicHolder((TopicViewHolder) viewHolder2, (TopicEntity2) data, position);
        }

        @Override
        protected BaseViewHolder2 createViewHolder(View view, int viewType) {
            return createTopicHolder(view, viewType);
        }

        public HotTopicAdapter(Context context, int limit) {
            super(context, limit);
        }

        @Override
        protected PagedDataSource<TopicEntity2> createDataSource() {
            return new TopicPageSource();
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_home_list;
        }

        protected TopicViewHolder createTopicHolder(View v, int viewType) {
            return new TopicViewHolder(v);
        }

        /**
         * Rows are recycled, so the branches reset visibility: showOrderLayout is hidden first and
         * only type 3 shows it, type 1 shows the mood layout and hides the long-story area, and
         * type 2 does the reverse.
         */
        protected void bindTopicHolder(final TopicViewHolder holder, final TopicEntity2 item, int position) {
            this.holder = holder;

            holder.showOrderLayout.setVisibility(View.GONE);
            if (item.getShowType() == 3) {
                holder.showOrderLayout.setVisibility(View.VISIBLE);
                // The summary encodes four underscore-separated fields: amount, start time in
                // seconds, service minutes and user name. A summary with fewer than four parts
                // makes the indexing below throw.
                String[] split = StringUtils.splitUnderscore(item.getSummary());
                holder.moneyText.setText(split[0]);
                String startTime = split[1];
                // The start time is in seconds, so it is multiplied by 1000 before building the
                // Date; for example, "100" becomes 100,000 ms.
                holder.timeText.setText(DateUtil.getInstance()
                        .getDataString_2(new Date(Long.parseLong(startTime) * 1000)));
                holder.serviceTimeText.setText("本次服务仅用" + split[2] + "分钟");
                holder.userNameText.setText(split[3]);
                holder.showOrderButton.setOnClickListener(new ListenerApplyClickListener(this));
            } else if (item.getShowType() == 1) {
                CharSequence title;
                int imgHeight;
                holder.moodLayout.setVisibility(View.VISIBLE);
                holder.longTopicArea.setVisibility(View.GONE);

                int width = DisplayUtil.getScreenWidth(getActivity());
                // The cover is square: full width, with a height equal to the screen width in
                // pixels.
                RelativeLayout.LayoutParams params = new RelativeLayout.
                        LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);

                // imgHeight only sizes the requested image, not the layout. On a 1080-pixel-wide
                // screen it becomes 880, so the URL ends in "!880_880"; widths of 500 or less are
                // used as they are.
                imgHeight = width;
                if (imgHeight > 500) {
                    imgHeight -= 200;
                }


                title = item.getContent();
                holder.topicContentText.setText(title);

                String heat = item.getViewNum();
                // A missing view count is shown as "1" rather than left blank.
                if (TextUtils.isEmpty(heat)) {
                    heat = "1";
                }
                holder.watchButton.setText(heat);

                holder.vLabelImage.setVisibility(View.GONE);
                holder.topicLayout.setLayoutParams(params);
                holder.topicBgImage.setLayoutParams(params);
                holder.topicBgImage.setScaleType(ImageView.ScaleType.FIT_XY);
                if (AppApplication.isNoPic) {
                    // Example: position 23 gives 23 % 10 = 3, the fourth color, no_pic_dark_blue.
                    int noPicIndex = position % (noPicColors.length);
                    int bgResId = noPicColors[noPicIndex];
                    holder.topicBgImage.setBackgroundResource(bgResId);
                } else {
                    holder.alphaBlackImage.setLayoutParams(params);
                    holder.alphaBlackImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Sets the overlay's background alpha to 80 out of 255, so the cover image
                    // shows through it.
                    holder.alphaBlackImage.getBackground().setAlpha(80);

                    ImageLoader.getInstance().displayImage(item.getTopicIcon() + "!" + imgHeight + "_" + imgHeight, holder.topicBgImage);
                    loadedImageCount++;
                }
                holder.authorText.setText(getFormattedString(R.string.home_page_author, item.getOwnName()));
                holder.moreCommentText.setVisibility(View.GONE);

                holder.shareButton.setOnClickListener(new TopicShareClickListener(this, item));

                holder.talkButton.setOnClickListener(new TopicChatClickListener(this, item));

                holder.commentList.setOnItemClickListener(new TopicItemClickListener(this, holder, item));

                holder.commentEdit.addTextChangedListener(new CommentTextWatcher(this, holder));

                /**
                 * 输入框点击
                 */
                holder.commentEdit.setOnClickListener(new InputFocusClickListener(this, holder));

                /**
                 * 打开帖子详情
                 */
                holder.topicLayout.setOnClickListener(new TopicCoverClickListener(this, holder, item, position));

                /**
                 * 提交评论
                 */
                holder.releaseButton.setOnClickListener(new CommentSubmitClickListener(this, holder, item));

                /**
                 * 是否显示最多3条留言
                 */
                if (item.getCommentList().size() > 0 && ((CommentEntity) item.getCommentList().get(0)).getUserInfo().getName() != null) {
                    // Comments are shown only when the list is non-empty and its first entry has a
                    // user name. The nested list is then sized to its content, and with three or
                    // more comments a link shows the total count and opens the preview.
                    holder.commentLayout.setVisibility(View.VISIBLE);
                    holder.releaseLayout.setVisibility(View.GONE);
                    holder.commentList.setAdapter(HotTopicAdapter.this.appendData(item.getCommentList()));
                    holder.moreCommentText.setVisibility(View.VISIBLE);
                    // A ListView nested inside a list row cannot size itself to its content, so
                    // its height is computed from its rows.
                    fitListViewHeight(holder.commentList);
                    if (item.getCommentList().size() >= 3) {
                        holder.moreCommentText.setVisibility(View.VISIBLE);
                        holder.moreCommentText.setText(getFormattedString(R.string.more_comment, item.getCommentNum()));
                        holder.moreCommentText.setTextSize(11f);
                        holder.moreCommentText.setOnClickListener(new TopicPreviewClickListener(this, holder, item, position));
                    }
                } else {
                    // With no comments to show, the row offers the input area instead and makes
                    // the edit text focusable by touch.
                    holder.commentLayout.setVisibility(View.GONE);
                    holder.releaseLayout.setVisibility(View.VISIBLE);
                    holder.commentEdit.setFocusable(true);
                    holder.commentEdit.setFocusableInTouchMode(true);
                }
            } else if (item.getShowType() == 2) {
                holder.longTopicArea.setVisibility(View.VISIBLE);
                holder.moodLayout.setVisibility(View.GONE);

                holder.longTopicAuthor.setText(item.getOwnName());
                holder.longTopicTitle.setText(item.getSummary());
                holder.viewNumText.setText("热度:" + item.getViewNum());
                if (AppApplication.isNoPic) {
                    int noPicIndex = position % (noPicColors.length);
                    int bgResId = noPicColors[noPicIndex];
                    // Unlike the mood branch, this resolves the color resource to a color value
                    // and sets it directly; the overlay is hidden because there is no image under
                    // it.
                    holder.longTopicBg.setBackgroundColor(getContext().getResources().getColor(bgResId));
                    holder.longAlphaBlack.setVisibility(View.GONE);
                } else {
                    ImageLoader.getInstance().displayImage(item.getTopicIcon(), holder.longTopicBg);
                    holder.longAlphaBlack.setVisibility(View.VISIBLE);
                    holder.longAlphaBlack.getBackground().setAlpha(80);
                }
                holder.longTopicArea.setOnClickListener(new LongStoryClickListener(this, item));
            } else {
                holder.showOrderLayout.setVisibility(View.GONE);
            }

        }

        /**
         * Reports a share to the share-count endpoint with the user id, the shared item id as toId
         * and a type string; SilentResponseHandler receives the response.
         */
        void reportShare(String uid, String moodId, String type) {
            Map<String, String> param = new HashMap<>();
            param.put("uid", uid);
            param.put("toId", moodId);
            param.put("type", type);
            HttpClient.postAsync("http://www.topic-app.example/app/userZone/countShare", HttpClient.getRequestParams(param), new SilentResponseHandler(this));
        }

        /**
         * Wraps a topic's comments in a CommentAdapter whose rows use HomeItemViewHolder.
         */
        ViewHolderAdapter<CommentEntity, HomeItemViewHolder> appendData(List<CommentEntity> entities) {
            return new CommentAdapter(HotTopicAdapter.this, getContext(), entities);
        }

        /**
         * Sums the measured heights of all adapter rows, plus the dividers between them, and sets
         * that total as the list height. measure(0, 0) passes unspecified specs, so each row
         * reports its natural size.
         */
        public void fitListViewHeight(ListView listView) {
            ListAdapter adapter = listView.getAdapter();
            if (adapter == null) {
                return;
            }
            int count = adapter.getCount();
            int totalSum = 0;
            for (int i = 0; i < count; i++) {
                View item = adapter.getView(i, null, listView);
                item.measure(0, 0);
                totalSum += item.getMeasuredHeight();
            }

            // Example: three rows of 60 px with a 2 px divider give 180 + 2 × 2 = 184 px.
            int listHeight = totalSum + listView.getDividerHeight() * (adapter.getCount() - 1);
            ViewGroup.LayoutParams lp = listView.getLayoutParams();
            lp.height = listHeight;
            listView.setLayoutParams(lp);
        }

        /**
         * Starts TopicDetailActivity with the topic's fields as extras. Both "title" and "content"
         * carry the content text, isLike is sent as a boolean from a nonzero int, and the row
         * position is included.
         */
        void openTopicDetail(TopicEntity2 item, int position) {
            Intent intent = new Intent(HotTopicAdapter.this.initLifecycleHelper(), TopicDetailActivity.class);
            intent.putExtra("topic_id", item.getTopicId());
            intent.putExtra("title", item.getContent());
            intent.putExtra("content", item.getContent());
            intent.putExtra("topic_icon", item.getTopicIcon());
            intent.putExtra("commentNum", item.getCommentNum());
            intent.putExtra("userType", item.getUserType());
            intent.putExtra("ownname", item.getOwnName());
            intent.putExtra("uid", item.getUid());
            intent.putExtra("viewNum", item.getViewNum());
            intent.putExtra("isLike", item.getIsLike() != 0);
            intent.putExtra("position", position);
            intent.putExtra("isShowAuthIcon", item.getShowAuthIcon());
            intent.putExtra("isV", item.getIsV());
            HotTopicAdapter.this.initLifecycleHelper().startActivity(intent);
        }

        /**
         * 提交话题评论
         *
         * @param str_comment
         * @param item
         */
        void postComment(String str_comment, TopicEntity2 item) {
            //模拟评论数增加
            item.setCommentNum(item.getCommentNum() + 1);
            // The comment count was raised above before sending, so the row shows the new count at
            // once. The request carries the current account uid, the topic id and the text, and
            // CommentPostCallback handles the response.
            Map<String, String> param = new HashMap<>();
            param.put("uid", String.valueOf(Account.getInstance().getUid()));
            param.put("topic_id", item.getTopicId());
            param.put("content", String.valueOf(str_comment));
            final RequestParams rp = HttpClient.getRequestParams(param);
            HttpClient.postAsync("http://www.topic-app.example/app/topic/addComment", rp, new CommentPostCallback(this));
        }

    }

    // Data source for the adapter; data comes through loadPage, while getPage returns null.
    class TopicPageSource implements PagedDataSource<TopicEntity2> {
        final HotFragment outer = HotFragment.this;
        @Override
        public List<TopicEntity2> getPage(int pageIndex, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(int pageIndex, final int pageSize, final DataCallback<List<TopicEntity2>> callback) {
            // The cache key is "hot_cache" plus the topic type, for example "hot_cache1" for type
            // "1".
            JSONObject object = HotFragment.this.cache.getAsJSONObject("hot_cache" + HotFragment.this.topicType);

            if (object == null || HotFragment.this.forceRefresh) {
                // Pages 0 to 3 come from prebuilt HTML pages; page 4 and later come from the
                // homeTopicList request.
                if (pageIndex < 4) {
                    loadFromHtml(pageIndex, callback);
                } else {
                    loadFromServer(pageIndex, callback);
                }

            } else {
                // With a cached object and no forced refresh, the callback receives the same
                // cached JSON parsed with the requested page index, synchronously and without a
                // network call.
                callback.onSuccess(parseTopics(
                        HotFragment.this.cache.getAsJSONObject("hot_cache" + HotFragment.this.topicType),
                               pageIndex));

            }
        }

        private void loadFromHtml(final int pageIndex, final DataCallback<List<TopicEntity2>> callback) {
            // While another fetch is pending, this returns silently and the callback is not called
            // for this page.
            if (!HotFragment.this.canRequest) {
                return;
            }

            canRequest = false;
            // The page name follows topic_<type>_2_<page>.html, for example topic_1_2_0.html for
            // type "1" and page 0.
            HttpClient.getAsync(
                    "http://www.topic-app.example/html/topicV17/topic_" + topicType + "_2_" + pageIndex + ".html",
                    HttpClient.getRequestParams(new HashMap<String, String>()),
                    new CommentsPageCallback(this, pageIndex, callback)
            );
        }

        private void loadFromServer(final int pageIndex, final DataCallback<List<TopicEntity2>> callback) {
            final Map<String, String> param = new HashMap<>();
            // Fixed request values: 20 items per page and sort "2", the same sort type that
            // parseTopics stamps on each topic.
            param.put("pageSize", String.valueOf(20));
            param.put("sort", "2");
            param.put("tagType", topicType);
            param.put("page", String.valueOf(pageIndex));
            final RequestParams p = HttpClient.getRequestParams(param);
            // The parameters are built before this check, but nothing is sent while another fetch
            // holds the gate.
            if (!HotFragment.this.canRequest) {
                return;
            }
            HotFragment.this.canRequest = false;
            HttpClient.postAsync("http://www.topic-app.example/app/topic/homeTopicList", p, new CommentsRefreshCallback(this, callback, pageIndex));
        }

        /**
         * Reads the "list" array from the object and builds one TopicEntity2 per element, setting
         * the topic type and sort type "2" before parseJson runs with the page index. On a
         * JSONException the loop stops, and the topics parsed so far are returned, possibly none.
         */
        ArrayList<TopicEntity2> parseTopics(JSONObject array, int pageIndex) {
            ArrayList<TopicEntity2> topics = new ArrayList<>();
            try {
                JSONArray jsonArray = array.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    TopicEntity2 topic = new TopicEntity2();
                    topic.setTopicType(HotFragment.this.topicType);
                    topic.setSortType("2");
                    topic.parseJson(jsonObject, pageIndex);
                    topics.add(topic);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return topics;
        }
    }

    // Row holder for one comment in a topic's nested comment list; it looks up its five views once
    // when created.
    class HomeItemViewHolder extends BaseViewHolder2 {
        ImageView thumbImage;

        TextView nameText,
                dateText,
                contentText;

        ImageView  secretImage;

        public HomeItemViewHolder(View itemView) {
            super(itemView);
            thumbImage = (ImageView) itemView.findViewById(R.id.homeThumb);
            nameText = (TextView) itemView.findViewById(R.id.homeNameLabel);
            dateText = (TextView) itemView.findViewById(R.id.homeDateLabel);
            contentText = (TextView) itemView.findViewById(R.id.homeContentText);
            secretImage = (ImageView) itemView.findViewById(R.id.homeSecretText);
        }
    }

    // Static holder that looks up every view of item_home_list once per inflated row, covering the
    // order, mood and long-story sections, so binding does not search the view tree again.
    static class TopicViewHolder extends BaseViewHolder2 {
        RelativeLayout topicButtonLayout,
                showOrderLayout,
                moodLayout,
                topicLayout;

        LinearLayout longTopicArea,
                releaseLayout,
                commentLayout;

        TextView longTopicTitle,
                authorText,
                longTopicAuthor,
                topicContentText,
                viewNumText,
                moneyText,
                serviceTimeText,
                userNameText,
                timeText,
                moreCommentText;

        EditText commentEdit;

        ImageView topicBgImage,
                alphaBlackImage,
                longTopicBg,
                longAlphaBlack,
                vLabelImage;

        ListView commentList;

        Button  talkButton,
                watchButton,
                shareButton,
                releaseButton,
                showOrderButton;

        public TopicViewHolder(View itemView) {
            super(itemView);
            viewNumText = (TextView) itemView.findViewById(R.id.viewNumLabel);
            longTopicArea = (LinearLayout) itemView.findViewById(R.id.long_topic_area);
            longTopicTitle = (TextView) itemView.findViewById(R.id.long_topic_title);
            longTopicAuthor = (TextView) itemView.findViewById(R.id.long_topic_author);
            longTopicBg = (ImageView) itemView.findViewById(R.id.long_topic_bg);
            longAlphaBlack = (ImageView) itemView.findViewById(R.id.longAlphaBlack);
            moodLayout = (RelativeLayout) itemView.findViewById(R.id.rl_mood);
            moneyText = (TextView) itemView.findViewById(R.id.tvMoney);
            serviceTimeText = (TextView) itemView.findViewById(R.id.tvServiceTime);
            userNameText = (TextView) itemView.findViewById(R.id.tvUserName);
            timeText = (TextView) itemView.findViewById(R.id.tvTime);
            showOrderButton = (Button) itemView.findViewById(R.id.btnShowOrder);
            showOrderLayout = (RelativeLayout) itemView.findViewById(R.id.show_order);
            authorText = (TextView) itemView.findViewById(R.id.home_page_author);
            vLabelImage = (ImageView) itemView.findViewById(R.id.show_v_label);
            topicButtonLayout = (RelativeLayout) itemView.findViewById(R.id.layoutTopicBtn);
            topicContentText = (TextView) itemView.findViewById(R.id.tvTopicContent);
            moreCommentText = (TextView) itemView.findViewById(R.id.moreCommentTv);
            topicLayout = (RelativeLayout) itemView.findViewById(R.id.layoutTopic);
            commentEdit = (EditText) itemView.findViewById(R.id.homeCommentEditText);
            releaseButton = (Button) itemView.findViewById(R.id.homeReleaseText);
            releaseLayout = (LinearLayout) itemView.findViewById(R.id.layoutHomeRelease);
            commentList = (ListView) itemView.findViewById(R.id.commentListView);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.layoutComment);
            watchButton = (Button) itemView.findViewById(R.id.btnTopicWatch);
            shareButton = (Button) itemView.findViewById(R.id.btnTopicShare);
            talkButton = (Button) itemView.findViewById(R.id.btnTopicTalk);
            topicBgImage = (ImageView) itemView.findViewById(R.id.topicBgImg);
            alphaBlackImage = (ImageView) itemView.findViewById(R.id.alphaBlack);
        }

    }
}
