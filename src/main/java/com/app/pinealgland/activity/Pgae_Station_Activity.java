/*
 * Shows a paged list of station entries filtered by the intent's "type" extra, plus a now-playing
 * bar filled from AppApplication.entity. onCreate looks up the header and bar views, then builds
 * the pull-to-refresh list and its StationAdapter, whose StationListSource posts subType, page and
 * pageSize to the server and passes results back through the adapter's callback. The inner adapter
 * and source are non-static, so they read and write the activity's type field directly. onResume
 * rebuilds the now-playing bar each time, relying on the view fields that onCreate has already
 * set.
 */
package com.app.pinealgland.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.StationListEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.model.Down;
import com.app.pinealgland.utils.DensityUtils;
import com.app.pinealgland.widget.CircleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Pgae_Station_Activity extends BaseActivity {
    /**
     * Built once during field initialization with this activity and reused by every refreshList
     * call as the callback for the adapter's async reload.
     */
    PagedListAdapter.PageLoadListener refreshCallback = new StationAdapterCallback(this);
    RelativeLayout mediaPlayLayout;
    /**
     * listView and stationAdapter belong to each instance, so refreshList acts on this activity's
     * own list.
     */
    PullToRefreshListView listView;
    StationAdapter stationAdapter;
    /**
     * Null when the intent carries no "type" extra; loadPage then replaces it with "0", and later
     * pages use that value.
     */
    String type;
    ProgressBar loadingBar;
    private TextView mediaNameView;
    private TextView userNameView;
    private ImageView userPicView;
    private ImageView stationIconView;
    private RelativeLayout mediaCloseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_station_concern);

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // Despite its name, this finds the header and bar views and attaches click listeners. It
        // must run before createLoadingDialog dereferences those fields, which holds because
        // onCreate always precedes onResume.
        checkKeyboardHeight();
        initList();

    }


    private void checkKeyboardHeight() {
        // Each listener is handed the activity, so the handlers it hosts can reach its fields.
        findViewById(R.id.station_down).setOnClickListener(new StationDownClickListener(this));

        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);

        ImageView imageView = (ImageView) findViewById(R.id.my_concern_back);
        imageView.setOnClickListener(new StationCloseClickListener(this));

        this.mediaPlayLayout = ((RelativeLayout) findViewById(R.id.in_media_play));

        this.stationIconView = ((ImageView) findViewById(R.id.iv_station));
        this.userPicView = ((CircleImageView) findViewById(R.id.iv_user_pic));
        this.mediaNameView = ((TextView) findViewById(R.id.media_name));
        this.userNameView = ((TextView) findViewById(R.id.user_name));
        this.mediaCloseButton = ((RelativeLayout) findViewById(R.id.btn_media_close));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the bar shows whatever AppApplication.entity holds after
        // returning from another screen; listeners are reattached each time.
        createLoadingDialog();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void createLoadingDialog() {
        if (AppApplication.entity != null) {
            // The station icon's background must be an AnimationDrawable, or the cast on the next
            // line throws ClassCastException.
            mediaPlayLayout.setVisibility(View.VISIBLE);

            ((AnimationDrawable) this.stationIconView.getBackground()).start();

            this.mediaPlayLayout.setOnClickListener(new StationRecordClickListener(this));

            // Loads the current speaker's normal-size avatar URL asynchronously into the round
            // image view.
            Picasso.with(this).load(AppApplication.entity.getUserIcon().getNormal()).into(this.userPicView);

            this.userPicView.setOnClickListener(new StationZoneClickListener(this));
            mediaNameView.setText(AppApplication.entity.getTopic());
            userNameView.setText(AppApplication.entity.getUsername());

            this.mediaCloseButton.setOnClickListener(new StationHideClickListener(this));
        } else {
            // With no current entity the bar takes no layout space at all, rather than staying
            // invisible.
            this.mediaPlayLayout.setVisibility(View.GONE);
        }
    }


    private void initList() {
        listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        listView.setOnRefreshListener(new StationRefreshListener(this));
        // The Handler is created on the main thread, so the posted runnable runs on the main
        // looper only after onCreate returns, by which time stationAdapter below is already
        // assigned.
        Handler handler = new Handler();
        // postAtTime takes an absolute uptime in milliseconds, not a delay; a time already passed
        // makes the runnable run on the next loop pass.
        handler.postAtTime(new StationLoadRunnable(this), 1000);
        // Requests pages of 20 items.
        stationAdapter = new StationAdapter(this, 20);
        listView.setAdapter(stationAdapter);

    }

    final void refreshList() {
        // Shows the pull-to-refresh header before the reload starts, so the user sees progress
        // while the request is in flight.
        listView.setRefreshing();
        stationAdapter.refleshAsync(refreshCallback);
    }

    /**
     * Static, so holders keep no reference to the activity; the context and position arguments are
     * accepted but not stored.
     */
    static class StationViewHolder extends BaseViewHolder2 {

        ImageView headImage;//头像
        ImageView downButton;//下载按钮
        ImageView headBackground;//头像背景
        TextView nameView;//名字
        TextView titleView; //标题
        TextView listenNumView; //多少人听
        TextView timeView; //时长
        RelativeLayout areaLayout;//区域
        TextView typeView;//类型

        public StationViewHolder(View itemView, Context context, int position) {
            super(itemView);
            downButton = (ImageView) itemView.findViewById(R.id.station_list_down);
            headImage = (ImageView) itemView.findViewById(R.id.station_head_img);
            headBackground = (ImageView) itemView.findViewById(R.id.station_head_img_back);
            nameView = (TextView) itemView.findViewById(R.id.station_name);
            titleView = (TextView) itemView.findViewById(R.id.station_titel);
            listenNumView = (TextView) itemView.findViewById(R.id.station_listen_num);
            timeView = (TextView) itemView.findViewById(R.id.station_time);
            areaLayout = (RelativeLayout) itemView.findViewById(R.id.station_are);
            typeView = (TextView) itemView.findViewById(R.id.station_type);
        }
    }


    @SuppressLint("ResourceAsColor")
    class StationAdapter extends PagedListAdapter<StationListEntity, Pgae_Station_Activity.StationViewHolder> {
        /**
         * Explicit handle to the enclosing activity for listeners that receive this adapter.
         */
        final Pgae_Station_Activity activity = Pgae_Station_Activity.this;
        /**
         * 构造函数
         *
         * @param context  上下文
         * @param pageSize 分页大小
         */
        public StationAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected Pgae_Station_Activity.StationViewHolder createViewHolder(View itemView, int position) {
            return createHolder(itemView, position);
        }

        protected Pgae_Station_Activity.StationViewHolder createHolder(View itemView, int position) {
            return new Pgae_Station_Activity.StationViewHolder(itemView, getContext(), position);
        }

        /**
         * 返回资源id
         *
         * @param viewType viewType
         * @return Item Layout Resource id
         */
        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_page_station_concern;
        }

        /**
         * 构建指定数据源
         *
         * @return 数据源对象
         */
        @Override
        protected PagedDataSource<StationListEntity> createDataSource() {
            // Each call returns a new source, but every one shares the activity's type field.
            return new Pgae_Station_Activity.StationListSource();
        }

        /**
         * ViewHolder 数据绑定
         *
         * @param holder   ViewHolder
         * @param viewItem ViewData
         * @param position pos
         */
        @SuppressLint("ResourceAsColor")
        @Override
        protected void bindViewHolder(Pgae_Station_Activity.StationViewHolder holder, StationListEntity viewItem, int position) {
            // Items already recorded as downloaded get the "downed" icon and a disabled button, so
            // they cannot be downloaded twice; both branches set enabled explicitly because
            // recycled holders keep the previous item's state.
            if (Down.getDownInfo(viewItem.getId())) {
                holder.downButton.setImageResource(R.drawable.station_downed);//下载按钮
                holder.downButton.setEnabled(false);

            } else {
                holder.downButton.setImageResource(R.drawable.station_list_down);
                holder.downButton.setEnabled(true);

            }

            // Reassigned on every bind because a holder is reused across items; the listener
            // captures this item and holder.
            holder.downButton.setOnClickListener(new StationDownloadClickListener(this, viewItem, holder));
            // 67dp converted to pixels, e.g. 201px at density 3. The "@201_201" suffix is appended
            // to the lock picture URL as the requested size.
            int anInt = DensityUtils.dp2px(getContext(), 67);
            int anInt2 = DensityUtils.dp2px(getContext(), 67);
            Picasso.with(getContext()).load(viewItem.getLockPic() + "@" + anInt + "_" + anInt2).into(holder.headImage);
            holder.headBackground.setScaleType(ImageView.ScaleType.FIT_XY);
            // Alpha is out of 255, so 20 leaves the background only faintly visible.
            holder.headBackground.getBackground().setAlpha(20);
            holder.listenNumView.setText(viewItem.getPlayNum());
            holder.nameView.setText(viewItem.getUsername());

            // getTotal is a count of seconds as a string; Integer.valueOf throws
            // NumberFormatException if it is not numeric. Example: "3725" gives h=1,
            // min=(3725-3600)/60=2, s=3725-3600-120=5.
            int h = Integer.valueOf(viewItem.getTotal()) / 3600;
            int min = (Integer.valueOf(viewItem.getTotal()) - 3600 * h) / 60;
            int s = Integer.valueOf(viewItem.getTotal()) - 3600 * h - 60 * min;

            String str = "";

            // Minutes and seconds get a leading zero when below 10, and hours always get one, so
            // the example above becomes "01:02:05" and 4210 seconds becomes "01:10:10".
            if (min < 10) {
                //不足10分钟，小时前补0，分钟前补0
                if (s < 10) {
                    str = "0" + h + ":0" + min + ":0" + s;
                } else {
                    str = "0" + h + ":0" + min + ":" + s;
                }
            } else {
                //10分钟及以上，小时前补0，分钟不补，秒不足10前补0
                if (s < 10) {
                    str = "0" + h + ":" + min + ":0" + s;
                } else {
                    str = "0" + h + ":" + min + ":" + s;
                }
            }

            holder.timeView.setText(str);
            holder.titleView.setText(viewItem.getTopic());
            holder.typeView.setText(viewItem.getTypeName());
            // Color.parseColor throws IllegalArgumentException when the item's color string cannot
            // be parsed.
            holder.typeView.setBackgroundColor(Color.parseColor(viewItem.getColor()));
            // Alpha 80 of 255 keeps the type label's color tint light.
            holder.typeView.getBackground().setAlpha(80);
            // The whole item area opens this entry; like the download listener, it is rebound on
            // each bind.
            holder.areaLayout.setOnClickListener(new StationItemClickListener(this, viewItem));

        }
    }
    class StationListSource implements PagedDataSource<StationListEntity> {


        @Override
        public List<StationListEntity> getPage(int page, int pageLimit) {
            return null;
        }

        /**
         * 获取指定页的资源
         *
         * @param page         页号
         * @param pageLimit    页大小
         * @param asyncHandler 回调
         */
        @Override
        public void loadPage(int page, final int pageLimit, final DataCallback<List<StationListEntity>> asyncHandler) {
            Map<String, String> params = new HashMap<>();
            // Defaults a missing filter to "0" and stores it back on the activity, so all later
            // page requests send the same subType.
            if (type == null) {
                type = "0";
            }

            params.put("subType", type);
            params.put("page", String.valueOf(page));
            params.put("pageSize", String.valueOf(pageLimit));

            // The result reaches the adapter only through StationListHandler, which receives the
            // adapter's asyncHandler; this method itself returns before the request completes.
            HttpClient.postAsync("http://www.station.example/app/homePage/zhiBo", HttpClient.getRequestParams(params), new StationListHandler(this, asyncHandler));
        }
    }
}
