/*
 * Lists the current user's own live items with badges that reflect review, live and playback
 * state. onViewCreated keeps the root view, finds the views, builds the adapter, hides the list
 * behind a loading bar and queues a refresh task; createProgressDialog starts the adapter's async
 * reload with adapterListener. MyZhiboDataSource posts page, pageSize and the activity's CHECK
 * value, and ZhiboMyListLoadCallback receives the result. bindViewHolder turns the item's type,
 * status, liveStatus, isPause and playStatus strings into cover, status, time and pass badges.
 */
package com.app.pinealgland.fragment;

import android.app.Activity;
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
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.ZhiboMyListActivity;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.LiveVideoEntity;
import com.app.pinealgland.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description:直播管理界面
 */
public class ZhiboMyListFragment extends BaseFragment {

    MyZhiboAdapter adapter;
    ZhiboMyListActivity activity;

    LinearLayout blankSpace; //空白条
    TextView promptView; //提示view
    PullToRefreshListView listView; ///list
    ProgressBar loadingBar; //数据加载条
    List<LiveVideoEntity> items = new ArrayList<LiveVideoEntity>();

    /**
     * Handler built with this fragment as its argument; it is separate from the one-off Handler
     * used to queue the first refresh.
     */
    Handler handler = new ZhiboMyListHandler(this);

    PagedListAdapter.PageLoadListener adapterListener = new ZhiboMyListAdapterCallback(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a ZhiboMyListActivity; it is used as the adapter
        // context and as the source of CHECK in loadPage.
        this.activity = (ZhiboMyListActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_zhibo_mylist, null);
        return v;
    }

    private View rootView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view must be stored before createProgressBar, since every findViewById below
        // goes through it.
        this.rootView = view;
        createProgressBar();
        loadingBar.setVisibility(View.VISIBLE);
        // The list and blank strip start hidden while the loading bar shows.
        listView.setVisibility(View.INVISIBLE);
        blankSpace.setVisibility(View.INVISIBLE);
        // The refresh task is queued, not run inline, so it runs after this method has finished
        // setting up the views.
        new Handler().postAtTime(new ZhiboMyListRefreshTask(this), 1000);
    }

    @Override
    public void onDestroyView() {
        // Once the view is destroyed items is null, so any later use of it must check for null.
        if (items != null) {
            items.clear();
            items = null;
        }
        super.onDestroyView();
    }

    final void createProgressDialog() {
        // Starts a full async reload of the adapter; the adapter must already exist, so this
        // cannot run before initList.
        adapter.refleshAsync(adapterListener);
    }


    private void createProgressBar() {
        blankSpace = (LinearLayout) rootView.findViewById(R.id.ll_blank_space);
        promptView = (TextView) rootView.findViewById(R.id.tv_prompt);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.loadingBar);
        initList();
    }

    private void initList() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.ptrListView);
        listView.setOnRefreshListener(new ZhiboMyListRefreshListener(this));
        listView.setOnItemClickListener(new ZhiboMyListItemClickListener(this));

        // Page size 20 becomes pageSize in MyZhiboDataSource.loadPage.
        adapter = new MyZhiboAdapter(activity, 20);
        listView.setAdapter(adapter);
    }


    class MyZhiboAdapter extends PagedListAdapter<LiveVideoEntity, MyZhiboViewHolder> {
        final ZhiboMyListFragment fragment = ZhiboMyListFragment.this;
        public MyZhiboAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected PagedDataSource<LiveVideoEntity> createDataSource() {
            return new MyZhiboDataSource();
        }

        @Override
        protected int getLayoutId(int viewType) {
            // Reads the item at index viewType; an item of type "1" gets the header layout and any
            // other type, null included, gets the normal row layout.
            LiveVideoEntity data = (LiveVideoEntity) getItem(viewType);
            if ("1".equals(data.getType())) {
                return R.layout.item_my_zhibo_list_header;
            } else {
                return R.layout.item_my_zhibo_list;
            }
        }

        protected MyZhiboViewHolder createViewHolder(View v, int viewType) {
            return new MyZhiboViewHolder(v);
        }

        /**
         * Only items of type "2" get cover, badges and time; other types set just the title and
         * keep whatever images the recycled row held.
         */
        protected void bindViewHolder(final MyZhiboViewHolder holder, LiveVideoEntity item, int position) {
            String title = item.getTitle();
            String pic = item.getPic();
            String type = item.getType();
            String status = item.getStatus();
            String liveStatus = item.getLiveStatus();
            String startTime = item.getStartTime();
            String duration = item.getDuration();
            String playStatus = item.getPlayStatus();
            String isPause = item.getIsPause();
            holder.titleView.setText(title);
            if ("2".equals(type)) {
                ImageLoader.getInstance().displayImage(pic, holder.coverView);
                // Made visible on each bind because some branches below hide it, and a recycled
                // row would otherwise stay hidden.
                holder.passIcon.setVisibility(View.VISIBLE);
                // Status "10" branches on liveStatus: "0" is not started, "2" is live (both show
                // the start time and a pause badge when isPause is "1"), and "1" is ended with the
                // duration and an end badge only when playStatus is "1".
                if ("10".equals(status)) {
                    if ("0".equals(liveStatus)) {
                        //未开始
                        holder.statusIcon.setImageResource(R.drawable.live_telecast);
                        holder.timeIcon.setImageResource(R.drawable.live_telecast_time);
                        holder.timeView.setText(startTime);
                        if ("1".equals(isPause)) {
                            holder.passIcon.setImageResource(R.drawable.already_pause); //已暂停
                        } else {
                            holder.passIcon.setImageResource(R.drawable.not_begin); //未开始
                        }
                    } else if ("2".equals(liveStatus)) {
                        //正在直播中
                        holder.statusIcon.setImageResource(R.drawable.live_telecast);
                        holder.timeIcon.setImageResource(R.drawable.live_telecast_time);
                        holder.timeView.setText(startTime);
                        if ("1".equals(isPause)) {
                            holder.passIcon.setImageResource(R.drawable.already_pause); //已暂停
                        } else {
                            holder.passIcon.setImageResource(R.drawable.live_telecasting);
                        }
                    } else if ("1".equals(liveStatus)) {
                        //直播结束
                        holder.statusIcon.setImageResource(R.drawable.playback);
                        holder.timeIcon.setImageResource(R.drawable.playback_time);
                        holder.timeView.setText(duration);
                        if ("1".equals(playStatus)) {
                            holder.passIcon.setImageResource(R.drawable.already_end);//已经结束
                        } else {
                            holder.passIcon.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    // Outside status "10", an ended item shows its duration and end badge;
                    // anything else shows the start time with a badge for status "1" passed, "0"
                    // under review or "-1" rejected, and any other status keeps the old badge; for
                    // example status "0" with liveStatus "0" shows the start time and the
                    // under-review badge.
                    if ("1".equals(liveStatus)) {
                        //直播结束
                        holder.statusIcon.setImageResource(R.drawable.playback);
                        holder.timeIcon.setImageResource(R.drawable.playback_time);
                        holder.timeView.setText(duration);
                        holder.passIcon.setImageResource(R.drawable.already_end);//已经结束
                    } else {
                        //未开始或者未审核的
                        holder.statusIcon.setImageResource(R.drawable.live_telecast);
                        holder.timeIcon.setImageResource(R.drawable.live_telecast_time);
                        holder.timeView.setText(startTime);
                        if ("1".equals(status)) {
                            holder.passIcon.setImageResource(R.drawable.already_pass);//已通过
                        } else if ("0".equals(status)) {
                            holder.passIcon.setImageResource(R.drawable.checking);//审核中
                        } else if ("-1".equals(status)) {
                            holder.passIcon.setImageResource(R.drawable.not_pass);//未通过审核
                        }
                    }
                }
                //特辑项目
                if ("3".equals(liveStatus)) {
                    // A "3" item matches none of the branches above, so this block alone sets its
                    // look: special background and icon, no time icon, the video count in place of
                    // a time and a hidden pass badge.
                    holder.coverView.setBackgroundResource(R.drawable.special_bg);
                    holder.statusIcon.setImageResource(R.drawable.special_icon);
                    holder.timeIcon.setVisibility(View.GONE);
                    holder.timeView.setText(item.getVideoCount());
                    holder.passIcon.setVisibility(View.INVISIBLE);
                } else {
                    // Undoes the special styling a recycled row may carry from a "3" item.
                    holder.coverView.setBackgroundResource(0);
                    holder.timeIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        class MyZhiboDataSource implements PagedDataSource<LiveVideoEntity> {
            final MyZhiboAdapter adapter = MyZhiboAdapter.this;

            @Override
            public List<LiveVideoEntity> getPage(int page, int pageSize) {
                return null;
            }

            @Override
            public void loadPage(int page, int pageSize, final DataCallback<List<LiveVideoEntity>> callback) {
                // Each request sends pageSize, page and the activity's CHECK value as "type"; the
                // result goes back through ZhiboMyListLoadCallback to the adapter's callback.
                Map<String, String> params = new HashMap<String, String>();
                params.put("pageSize", String.valueOf(pageSize));
                params.put("page", String.valueOf(page));
                params.put("type", String.valueOf(activity.CHECK));

                HttpClient.postAsync(ZhiboMyListFragment.LIST_URL, HttpClient.getRequestParams(params),
                        new ZhiboMyListLoadCallback(this, callback));
            }
        }
    }

    private static final String LIST_URL = "http://www.app-backend.example/app/live/myV16";

    class MyZhiboViewHolder extends BaseViewHolder2 {
        ImageView coverView;
        TextView titleView;
        ImageView statusIcon;
        TextView timeView;
        ImageView timeIcon;
        ImageView passIcon;

        public MyZhiboViewHolder(View v) {
            super(v);
            coverView = (ImageView) v.findViewById(R.id.pic);
            titleView = (TextView) v.findViewById(R.id.title);
            statusIcon = (ImageView) v.findViewById(R.id.iv_prompt);
            timeView = (TextView) v.findViewById(R.id.tv_time);
            timeIcon = (ImageView) v.findViewById(R.id.iv_time);
            passIcon = (ImageView) v.findViewById(R.id.already_pass);
        }
    }

}
