/*
 * Shows a paged, pull-to-refresh list of live rooms filtered by one of four tab types, and opens a
 * watch or apply screen for a chosen room. onViewCreated binds the views, decides from a stored
 * timestamp whether the cached first page is stale, builds the adapter in setupViews and then
 * queues a refresh task. The adapter's ZhiboDataSource either replays the cached response or posts
 * page, pageSize and listType to the backend, and handleListResponse turns either response into
 * LiveRoom rows for the adapter's callback. A broadcast receiver for "live_cmd_pass" shows the
 * new-message icon; it is registered in setupViews and unregistered in onDestroyView.
 */
package com.app.pinealgland.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.ApplyLiveActivity;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.activity.ZhiboWatchActivity;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.ACache;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.LiveRoom;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.mine.activity.NewZoneActivity;
import com.app.pinealgland.model.User;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhiboFragment extends BaseFragment {
    ImageView newMsgIcon;///new msg view
    RelativeLayout headerLayout;
    MainActivity mainActivity;
    private ZhiboStatusReceiver receiver;
    PullToRefreshListView listView;///list
    ProgressBar loadingBar;
    Button tabButton1;
    Button tabButton2;
    Button tabButton3;
    Button tabButton4;
    TextView emptyView;
    ImageView openIcon;

    private static final String TYPE_ONE = "1";
    private static final String TYPE_TWO = "2";
    private static final String TYPE_THREE = "3";
    private static final String TYPE_FOUR = "4";

    /**
     * Tab type sent as the "type" request parameter; the default "1" is also the only type whose
     * first page is cached and replayed.
     */
    String listType = "1";
    private List tabButtons = new ArrayList();
    private ACache cache;
    private String userId;

    /**
     * Listener handed to the adapter's page loads; it is built with this fragment as its argument.
     */
    PagedListAdapter.PageLoadListener adapterListener = new ZhiboAdapterListener(this);

    ZhiboAdapter adapter;
    /**
     * Page number read by handleListResponse to decide on caching and on the empty view; it is
     * this field, not the page argument of loadPage, that is checked there.
     */
    int page;
    /**
     * When true, loadPage skips the cached first page and goes to the network; a successful first
     * page of type "1" resets it to false.
     */
    boolean needsRefresh = false;

    /**
     * Resets every button in tabButtons to the grey style, then gives the chosen one the
     * highlighted background and white text, so exactly one tab looks selected; tabButtons is
     * filled in setupViews, so before that only the passed tab changes.
     */
    public void selectTab(Button tab) {
        for (int i = 0; i < tabButtons.size(); i++) {
            Button btn = (Button) tabButtons.get(i);
            btn.setBackgroundResource(R.drawable.bg_round_grey);
            btn.setTextColor(Color.parseColor("#999999"));
        }
        tab.setBackgroundResource(R.drawable.bg_round_3dcdd8);
        tab.setTextColor(Color.WHITE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }

    public void createProgressDialog() {
        // Queues the refresh task on a Handler bound to the calling thread's looper rather than
        // running it inline, so it runs only after onViewCreated has returned and cache, userId
        // and the adapter are set.
        new Handler().postAtTime(new ZhiboRefreshTask(this), 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The open icon shows when the sub-uid is non-empty and equal to the uid, or when the
        // sub-uid is exactly "0"; for example uid "12" with sub-uid "12" or "0" shows it, while
        // sub-uid "7" or an empty one hides it.
        if ((!TextUtils.isEmpty(Account.getInstance().getSubUid()) && Account.getInstance().getUid().equals(Account.getInstance().getSubUid()))
                || "0".equals(Account.getInstance().getSubUid())) {
            openIcon.setVisibility(View.VISIBLE);
        } else {
            openIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        newMsgIcon = (ImageView) view.findViewById(R.id.new_msg);
        headerLayout = (RelativeLayout) view.findViewById(R.id.zhibo_app_header);
        listView = (PullToRefreshListView) view.findViewById(R.id.ptrListView);
        loadingBar = (ProgressBar) view.findViewById(R.id.loadingBar);
        tabButton1 = (Button) view.findViewById(R.id.button);
        tabButton2 = (Button) view.findViewById(R.id.button3);
        tabButton3 = (Button) view.findViewById(R.id.button4);
        tabButton4 = (Button) view.findViewById(R.id.button5);
        emptyView = (TextView) view.findViewById(R.id.tv_zhibo_null);
        openIcon = (ImageView) view.findViewById(R.id.zhibo_open);
        tabButton1.setOnClickListener(new ZhiboTab1ClickListener(this));
        tabButton2.setOnClickListener(new ZhiboTab2ClickListener(this));
        tabButton3.setOnClickListener(new ZhiboTab3ClickListener(this));
        tabButton4.setOnClickListener(new ZhiboTab4ClickListener(this));
        openIcon.setOnClickListener(new ZhiboOpenClickListener(this));
        long savedTime;
        // With no stored timestamp, savedTime becomes 0 and the current time is stored, so the
        // staleness check below always sets needsRefresh on the first run.
        if (TextUtils.isEmpty(SharePref.getInstance().getString("zhibo_saved_time"))) {
            savedTime = 0;
            SharePref.getInstance().saveString("zhibo_saved_time", System.currentTimeMillis() + "");
        } else {
            savedTime = Long.valueOf(SharePref.getInstance().getString("zhibo_saved_time"));
        }
        // A refresh is forced once more than three minutes (180000 ms) have passed since the
        // stored time; a timestamp stored 200000 ms ago gives needsRefresh true, one stored 60000
        // ms ago leaves it false.
        if ((System.currentTimeMillis() - savedTime) > 3 * 60 * 1000) {
            needsRefresh = true;
        }
        setupViews(view);
        // Pixel sizes appended to each room picture URL in bindViewHolder; they must be set before
        // rows are bound, or the URL gets "!0_0".
        imageWidth = NewZoneActivity.dpToPx(getActivity(), 360.0F);
        imageHeight = NewZoneActivity.dpToPx(getActivity(), 170.0F);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        userId = Account.getInstance().getUid();
        // ZhiboDataSource.loadPage reads cache, so it has to be assigned before
        // createProgressDialog queues the first load.
        cache = ACache.get(getActivity());
        createProgressDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_zhibo_index, container, false);
        return v;
    }

    @Override
    public void onDestroyView() {
        if (receiver != null) {
            // Pairs with the registerReceiver call in setupViews; the field is nulled so a second
            // onDestroyView does not unregister again, which Android rejects with an
            // IllegalArgumentException.
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
    }


    public void setupViews(View view) {
        // Fills the list that selectTab walks; the buttons must already be found by onViewCreated.
        tabButtons.add(tabButton1);
        tabButtons.add(tabButton2);
        tabButtons.add(tabButton3);
        tabButtons.add(tabButton4);

        TextView tvTitle = (TextView) headerLayout.findViewById(R.id.tv_title);
        tvTitle.setText("直播");

        loadingBar.setVisibility(View.VISIBLE);

        ImageView myListButton = (ImageView) headerLayout.findViewById(R.id.img_right);
        myListButton.setImageResource(R.drawable.zhibo_right);
        myListButton.setVisibility(View.VISIBLE);
        myListButton.setOnClickListener(new ZhiboFragmentMyListClickListener(this));

        headerLayout.findViewById(R.id.btn_back).setVisibility(View.GONE);

        listView.setOnRefreshListener(new ZhiboFragmentRefreshListener(this));
        listView.setOnItemClickListener(new ZhiboItemClickListener(this));

        // Page size 20 is passed to ZhiboDataSource.loadPage as pageSize for every request.
        adapter = new ZhiboAdapter(getActivity(), 20);
        listView.setAdapter(adapter);

        // Receiver stays registered until onDestroyView; only the "live_cmd_pass" action reaches
        // it.
        receiver = new ZhiboStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("live_cmd_pass");
        getActivity().registerReceiver(receiver, filter);
    }


    /**
     * Copies the room's fields into extras under the keys the watch screen reads.
     */
    void openWatchActivity(LiveRoom entity) {
        Intent intent = new Intent(getActivity(), ZhiboWatchActivity.class);
        intent.putExtra("id", entity.getId());
        intent.putExtra("uid", entity.getUid());
        intent.putExtra("title", entity.getTitle());
        intent.putExtra("liveStatus", entity.getStatus());
        intent.putExtra("groupId", entity.getGroupId());
        intent.putExtra("hdlUrl", entity.getHdlUrl());
        intent.putExtra("username", entity.getUsername());
        intent.putExtra("aipaiUrl", entity.getAipaiUrl());
        intent.putExtra("foreCapture", entity.getForeCapture());
        intent.putExtra("capture", entity.getCapture());
        intent.putExtra("pic", entity.getPic());
        intent.putExtra("foreUrl", entity.getAipaiUrl());
        startActivity(intent);
    }

    /**
     * Extra keys do not always match getter names: "content" carries the description, "popularity"
     * the maximum popularity, "aipaiUrl" the HDL URL, "playbackUrl" the aipai URL and
     * "playbackDuration" the recorded time.
     */
    void openApplyActivity(LiveRoom entity) {
        Intent intent = new Intent(getActivity(), ApplyLiveActivity.class);
        intent.putExtra("from", "ZhiboFragment");
        intent.putExtra("id", entity.getId());
        intent.putExtra("uid", entity.getUid());
        intent.putExtra("title", entity.getTitle());
        intent.putExtra("content", entity.getDescription());
        intent.putExtra("pic", entity.getPic());
        intent.putExtra("startTime", entity.getStartTime());
        intent.putExtra("price", entity.getPrice());
        intent.putExtra("popularity", entity.getMaxPopularity());
        intent.putExtra("liveStatus", entity.getStatus());
        intent.putExtra("aipaiUrl", entity.getHdlUrl());
        intent.putExtra("playbackUrl", entity.getAipaiUrl());
        intent.putExtra("groupId", entity.getGroupId());
        intent.putExtra("username", entity.getUsername());
        intent.putExtra("playbackDuration", entity.getRecordedTime());
        intent.putExtra("foreUrl", entity.getForeUrl());
        intent.putExtra("foreDuration", entity.getForeDuration());
        intent.putExtra("foreCapture", entity.getForeCapture());
        intent.putExtra("capture", entity.getCapture());
        startActivity(intent);
    }

    /**
     * Parses a list response from the network or the cache, updates the empty view, loading bar
     * and pull-to-refresh state, and passes the rows to callback only when data.count is above
     * zero.
     */
    void handleListResponse(JSONObject response, DataCallback<List<LiveRoom>> callback) {
        List<LiveRoom> dataList = new ArrayList();
        try {
            JSONObject data = response.getJSONObject("data");
            int count = data.getInt("count");
            // With count 0 or less the callback is never invoked, so the adapter gets no rows for
            // that page; on page 1 the empty view is shown instead.
            if (count > 0) {
                // Only the first page of type "1" refreshes the stored timestamp and cache, so the
                // other tabs and later pages are always fetched from the network.
                if (page <= 1) {
                    if (listType == "1") {
                        needsRefresh = false;
                        SharePref.getInstance().saveString("zhibo_saved_time", System.currentTimeMillis() + "");
                        // Stores the whole response object, not the parsed rows, because loadPage
                        // feeds the cached object back through this same method.
                        cache.put("zhibo_cache", response, 60);
                    }
                }
                JSONArray list = data.getJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    LiveRoom entity = new LiveRoom();
                    JSONObject json = list.getJSONObject(i);
                    entity.fromJson(json);
                    dataList.add(entity);
                }
                // Rows were found, so any empty view left from an earlier empty result is hidden
                // before the adapter is notified.
                emptyView.setVisibility(View.GONE);
                callback.onSuccess(dataList);
            } else if (page == 1) {
                emptyView.setVisibility(View.VISIBLE);
            }
            // Runs on both the data and the empty path so the pull-to-refresh spinner always
            // stops.
            listView.onRefreshComplete();
            loadingBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            loadingBar.setVisibility(View.GONE);
            showToast5("数据类型错误", false);
            listView.onRefreshComplete();
        }
    }


    /**
     * Shows the new-message icon on "live_cmd_pass"; it never hides it again.
     */
    private class ZhiboStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("live_cmd_pass")) {
                newMsgIcon.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Supplies pages to ZhiboAdapter; it reads the fragment's cache, needsRefresh and listType
     * fields directly.
     */
    class ZhiboDataSource implements PagedDataSource<LiveRoom> {
        final ZhiboFragment fragment = ZhiboFragment.this;

        @Override
        public void loadPage(int page, int pageSize, final DataCallback<List<LiveRoom>> callback) {
            // The cache is used only when an entry exists, no refresh is pending, the type is "1"
            // and this is the first page; in that case the response is handled on the calling
            // thread with no request.
            if (cache.getAsJSONObject("zhibo_cache") != null
                    && !needsRefresh && listType == "1" && page <= 1) {
                JSONObject response = cache.getAsJSONObject("zhibo_cache");
                handleListResponse(response, callback);
            } else {
                // Every other case posts page, pageSize and the current listType; the response
                // reaches handleListResponse through ZhiboFragmentLoadCallback.
                Map<String, String> params = new HashMap<String, String>();
                params.put("page", page + "");
                params.put("pageSize", pageSize + "");
                params.put("type", listType);
                HttpClient.postAsync("http://www.app-backend.example/app/live/foreshow", HttpClient.getRequestParams(params),
                        new ZhiboFragmentLoadCallback(this, page, callback));
            }
        }

        @Override
        public List<LiveRoom> getPage(int page, int pageSize) {
            return null;
        }
    }


    /**
     * Paged adapter for LiveRoom rows, all using one item layout; rows come from ZhiboDataSource.
     */
    class ZhiboAdapter extends PagedListAdapter<LiveRoom, ZhiboViewHolder> {
        final ZhiboFragment fragment = ZhiboFragment.this;
        public ZhiboAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_zhibo_index;
        }

        protected ZhiboViewHolder createViewHolder(View v, int viewType) {
            return new ZhiboViewHolder(v);
        }

        protected void bindViewHolder(ZhiboViewHolder holder, final LiveRoom item, int position) {
            holder.titleView.setText(item.getUsername());
            // The room picture is requested at the view's size by appending "!width_height" to its
            // URL; widths of 720 and 340 give "pic!720_340".
            Picasso.with(getContext()).load(item.getPic() + "!" + imageWidth + "_" + imageHeight).into(holder.picView);
            Picasso.with(getContext()).load(User.getUserPic(item.getUid(), "big.png")).into(holder.avatarView);

            // Status "0" and "1" show a preview or playback badge with the recorded time, and "2"
            // shows the live badge with no time; any other status leaves the recycled row's badge
            // as it was.
            switch (item.getStatus()) {
                case "0":
                    holder.typeIcon.setImageResource(R.drawable.iv_yugao);
                    holder.shareButton.setVisibility(View.VISIBLE);
                    holder.shareIcon.setVisibility(View.VISIBLE);
                    holder.timeView.setText(item.getRecordedTime());
                    holder.timeView.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    holder.typeIcon.setImageResource(R.drawable.iv_huifang);
                    holder.shareButton.setVisibility(View.VISIBLE);
                    holder.shareIcon.setVisibility(View.VISIBLE);
                    holder.timeView.setText(item.getRecordedTime());
                    holder.timeView.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    holder.typeIcon.setImageResource(R.drawable.zhibo_zhong);
                    holder.shareButton.setVisibility(View.VISIBLE);
                    holder.shareIcon.setVisibility(View.VISIBLE);
                    holder.timeView.setVisibility(View.GONE);
                    break;
            }

            // This rule overrides the switch's time visibility: the time is hidden for sub-type
            // "1" or "2" or an empty fore URL and shown otherwise, even for a live room with
            // status "2".
            if (item.getSubType().equals("1") || TextUtils.isEmpty(item.getForeUrl()) || item.getSubType().equals("2")) {
                holder.timeView.setVisibility(View.GONE);
            } else {
                holder.timeView.setVisibility(View.VISIBLE);
            }

            holder.titleView.setText(item.getTitle());
            holder.detailView.setText(item.getDescription());
            holder.usernameView.setText(item.getUsername());
            holder.popularityView.setText(item.getPopularity());

            // Listeners are recreated on each bind so a recycled row acts on its current item, not
            // on the one it showed before.
            holder.shareButton.setOnClickListener(new ZhiboItemShareListener(this, item));
            holder.shareIcon.setOnClickListener(new ZhiboItemShareTitleListener(this, item));
            holder.avatarView.setOnClickListener(new ZhiboItemZoneClickListener(this, item));
        }

        @Override
        protected PagedDataSource<LiveRoom> createDataSource() {
            return new ZhiboDataSource();
        }
    }


    /**
     * Set in onViewCreated and read only by bindViewHolder.
     */
    private int imageWidth;

    private int imageHeight;

    /**
     * Looks up each row's views once when the row is created, so binding only sets values.
     */
    class ZhiboViewHolder extends BaseViewHolder2 {
        TextView titleView;
        ImageView avatarView;
        ImageView typeIcon;
        TextView detailView;
        TextView usernameView;
        TextView popularityView;
        TextView shareButton;
        ImageView shareIcon;
        ImageView picView;
        TextView timeView;

        public ZhiboViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.zhiboTitle);
            avatarView = (ImageView) v.findViewById(R.id.userImage);
            typeIcon = (ImageView) v.findViewById(R.id.zhibo_type);
            detailView = (TextView) v.findViewById(R.id.zhiboDetail);
            usernameView = (TextView) v.findViewById(R.id.tv_username);
            popularityView = (TextView) v.findViewById(R.id.popularity);
            shareButton = (TextView) v.findViewById(R.id.share_live);
            shareIcon = (ImageView) v.findViewById(R.id.share_live_iv);
            picView = (ImageView) v.findViewById(R.id.pic);
            timeView = (TextView) v.findViewById(R.id.tv_zhibo_time);
        }
    }

}
