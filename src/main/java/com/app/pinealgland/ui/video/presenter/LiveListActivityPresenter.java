/*
 * Drives a paged list of live sessions shown as cards inside LiveListActivity. A pull action calls
 * onAction, which asks MessageRepository for a page and hands the result to a LiveListSubscriber.
 * That subscriber fills the shared liveList, advances pageIndex on completion and calls
 * refreshList, which either redraws the adapter or shows the empty state. Each card's
 * LocalViewHolder reads liveList by position to render its session. On click, it builds an Intent
 * from the item and opens the screen that matches the item's status and type.
 */
package com.app.pinealgland.ui.video.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.ApplyLiveActivity;
import com.app.pinealgland.activity.HuodongWebActivity;
import com.app.pinealgland.activity.SpecialDetailsActivity;
import com.app.pinealgland.activity.ZhiboWatchActivity;
import com.app.pinealgland.data.MessageRepository;
import com.app.pinealgland.data.entity.MessageLiveList;
import com.app.pinealgland.model.User;
import com.app.pinealgland.ui.base.core.BasePresenter;
import com.app.pinealgland.ui.base.core.MvpView;
import com.app.pinealgland.ui.base.widgets.pull.ClickableViewHolder;
import com.app.pinealgland.ui.base.widgets.pull.PullAdapter;
import com.app.pinealgland.ui.base.widgets.pull.PullRecycler;
import com.app.pinealgland.ui.video.view.LiveListActivity;
import com.app.pinealgland.ui.video.view.LiveListView;
import com.app.pinealgland.utils.DensityUtils;
import com.app.pinealgland.utils.ToastUtils;
import com.app.pinealgland.widget.CircleImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LiveListActivityPresenter extends BasePresenter implements PullRecycler.OnActionListener {
    @Inject
    MessageRepository dataManager;
    LiveListActivity view;
    /**
     * This is the next page to request. A refresh (mode 1) resets it to 1, and
     * LiveListSubscriber.onCompleted increments it after each finished load.
     */
    int pageIndex = 1;
    private static final int PAGE_SIZE = 3;
    private final SimpleDateFormat dateFormat;
    private LiveListAdapter adapter;
    /**
     * Shared with LiveListSubscriber, which clears it on refresh and appends each page. The
     * adapter's count and every holder's data come from this list, and the adapter learns of
     * changes only through refreshList.
     */
    List<MessageLiveList.ListBean> liveList;
    private final int itemWidth;
    private final int itemHeight;
    /**
     * Selects which repository call onAction uses: 0 loads the general list, and any other value
     * loads by type.
     */
    private int type = 0;

    @Override
    public void onViewAttached(MvpView view) {
        attachView((LiveListView) view);
    }

    @Inject
    public LiveListActivityPresenter(MessageRepository dataManager, Activity activity) {
        this.dataManager = dataManager;
        this.view = (LiveListActivity) activity;
        dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        adapter = new LiveListAdapter();
        liveList = new ArrayList<>();
        DisplayMetrics metrics = new DisplayMetrics();
        view.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // half the screen width, at a 374:220 aspect ratio
        itemWidth = metrics.widthPixels / 2;
        // Integer division rounds down. On a 1080 px wide screen, itemWidth is 540 and itemHeight
        // is 540 * 220 / 374 = 317. Both values go into the cover image URL in bindItem.
        itemHeight = itemWidth * 220 / 374;
        // The type comes from the launching intent's extra and defaults to 0 when the extra is
        // absent; setType can replace it later.
        if (activity.getIntent() != null) {
            type = activity.getIntent().getIntExtra("com.app.pinealgland.ui.video.view.LiveListActivity.PARAM_TYPE", 0);
        }
    }

    @Override
    public void onViewDetached() {

    }


    public void attachView(LiveListView mvpView) {
    }

    public LiveListAdapter getAdapter() {
        return adapter;
    }


    /**
     * Mode 1 means refresh, which restarts at page 1; other modes request the current pageIndex as
     * the next page. Each request gets a new LiveListSubscriber that remembers the mode, so it
     * knows whether to clear liveList before adding results.
     */
    @Override
    public void onAction(int mode) {
        if (1 == mode) {
            pageIndex = 1;
        }
        if (type == 0)
            addSubscription(dataManager.loadLiveList(pageIndex).subscribe(new LiveListSubscriber(this, mode)));
        else
            addSubscription(dataManager.loadLiveListByType(pageIndex, 3).subscribe(new LiveListSubscriber(this, mode)));
    }

    public void setType(int type) {
        this.type = type;
    }

    public class LiveListAdapter extends PullAdapter {
        private LiveListAdapter() {
        }

        @Override
        protected int getDataCount() {
            return liveList == null ? 0 : liveList.size();
        }

        @Override
        protected ClickableViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            // The item is inflated with attachToRoot false because the RecyclerView attaches it
            // itself; the activity serves as the inflater context.
            View itemView = LayoutInflater.from(view).inflate(R.layout.item_gv_live, parent, false);
            return new LocalViewHolder(itemView);
        }
    }

    /**
     * Called after each page is merged into liveList. An empty list shows the empty-data view
     * through the attached view instead of notifying the adapter.
     */
    final void refreshList() {
        if (liveList == null || liveList.size() == 0) {
            ((LiveListView) getView()).showEmptyData(true);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    class LocalViewHolder extends ClickableViewHolder {
        @Bind(R.id.iv_live_pic)
        ImageView ivLivePic;
        @Bind(R.id.tv_person_count)
        TextView tvPersonCount;
        @Bind(R.id.tv_username)
        TextView tvUsername;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.iv_user_head)
        CircleImageView ivUserHead;
        @Bind(R.id.iv_living)
        ImageView ivLiving;
        @Bind(R.id.iv_special)
        ImageView ivSpecial;
        @Bind(R.id.iv_station)
        ImageView ivStation;
        @Bind(R.id.rl_headAre)
        RelativeLayout rlHeadAre;
        @Bind(R.id.tv_live_title)
        TextView tvLiveTitle;

        public LocalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Status "0" shows the start time in place of the viewer count. startTime is read as
         * seconds and multiplied by 1000 to give the milliseconds SimpleDateFormat expects; a
         * non-numeric value makes Long.parseLong throw NumberFormatException. Any other status
         * shows popularity with a person icon.
         */
        @Override
        public void bindItem(int position) {
            MessageLiveList.ListBean item = liveList.get(position);
            tvLiveTitle.setText(item.getTitle());
            if ("0".equals(item.getStatus())) {
                tvPersonCount.setText(dateFormat.format(Long.parseLong(item.getStartTime()) * 1000) + " 开播");
                // The icon and padding are cleared because a recycled holder may still carry them
                // from a popularity item.
                tvPersonCount.setCompoundDrawables(null, null, null, null);
                tvPersonCount.setCompoundDrawablePadding(0);
            } else {
                Drawable left = view.getResources().getDrawable(
                        R.drawable.live_item_person_count);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; without this step the icon may have no size and not
                // show.
                left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                tvPersonCount.setText(item.getPopularity());
                tvPersonCount.setCompoundDrawables(left, null, null, null);
                tvPersonCount.setCompoundDrawablePadding(DensityUtils.dpToPx(view, 6));
            }
            tvUsername.setText(item.getUsername());
            tvType.setText(item.getTopic());
            Picasso.with(view).load(User.getUserPic(item.getUid(), "small.png")).into(ivUserHead);
            // The cover URL gets a size suffix built from the screen-derived item size, for
            // example "!540_317" on a 1080 px wide screen.
            Picasso.with(view).load(item.getPic() + "!" + itemWidth + '_' + itemHeight).into(ivLivePic);
            ivSpecial.setVisibility("2".equals(item.getType()) ? View.VISIBLE : View.INVISIBLE);
            ivLiving.setVisibility("2".equals(item.getStatus()) ? View.VISIBLE : View.INVISIBLE);
            // Status "2" shows the station marker and starts its animation. The ImageView's
            // background must be an AnimationDrawable, or the cast throws ClassCastException.
            if ("2".equals(item.getStatus())) {
                ivStation.setVisibility(View.VISIBLE);
                AnimationDrawable anim = (AnimationDrawable) ivStation.getBackground();
                anim.start();
            } else
                ivStation.setVisibility(View.INVISIBLE);
        }

        @Override
        public boolean onItemLongClick(View v, int position) {
            return false;
        }

        @Override
        public void onItemClick(View v, int position) {
            MessageLiveList.ListBean liveListBean = liveList.get(position);
            startLiveActivity(liveListBean);
        }
    }


    /**
     * Opens the screen for one session by copying the item's fields into Intent extras that every
     * target receives; a null item only shows a toast.
     */
    private void startLiveActivity(MessageLiveList.ListBean liveListBean) {
        if (liveListBean == null) {
            ToastUtils.showShortToast(view, "课程不存在！");
        } else {
            Intent intent = new Intent();
            intent.putExtra("id", liveListBean.getId());
            intent.putExtra("uid", liveListBean.getUid());
            intent.putExtra("username", liveListBean.getUsername());
            intent.putExtra("title", liveListBean.getTitle());
            intent.putExtra("liveStatus", liveListBean.getStatus());
            intent.putExtra("price", liveListBean.getPrice());
            intent.putExtra("groupId", liveListBean.getGroupId());
            intent.putExtra("foreCapture", liveListBean.getForeCapture());
            intent.putExtra("pic", liveListBean.getPic());
            intent.putExtra("hdlUrl", liveListBean.getHdlUrl());
            intent.putExtra("capture", liveListBean.getCapture());
            intent.putExtra("content", liveListBean.getDescription());
            intent.putExtra("startTime", liveListBean.getStartTime());
            intent.putExtra("playbackUrl",liveListBean.getAipaiUrl());
            intent.putExtra("playbackDuration",liveListBean.getRecordedTime());
            intent.putExtra("foreDuration",liveListBean.getForeDuration());
            intent.putExtra("description",liveListBean.getDescription());
            // A not-yet-started item (status "0") with subType "2" and an empty foreUrl goes to
            // the web page at subAddress instead. The "title" extra put earlier is overwritten
            // here.
            if (TextUtils.isEmpty(liveListBean.getForeUrl()) && "0".equals(liveListBean.getStatus()) && "2".equals(liveListBean.getSubType())) {
                intent.setClass(view, HuodongWebActivity.class);
                intent.putExtra("toUid", liveListBean.getUid());
                intent.putExtra("title", "课程预购");
                intent.putExtra("url", liveListBean.getSubAddress());
            } else {
                // Otherwise the status picks the target. Status "0" goes to ZhiboWatchActivity
                // with getAipaiUrl under both URL keys; "1" and "2" go to ApplyLiveActivity with
                // hdlUrl and foreUrl.
                switch (liveListBean.getStatus()) {
                    case "0":
                        intent.putExtra("aipaiUrl", liveListBean.getAipaiUrl());
                        intent.putExtra("foreUrl", liveListBean.getAipaiUrl());
                        intent.setClass(view, ZhiboWatchActivity.class);
                        break;
                    case "1":
                    case "2":
                        intent.putExtra("from", "ZhiboFragment");
                        intent.putExtra("aipaiUrl", liveListBean.getHdlUrl());
                        intent.putExtra("foreUrl", liveListBean.getForeUrl());
                        intent.setClass(view, ApplyLiveActivity.class);
                        break;
                }
                // Type "2" replaces whichever class the switch set with SpecialDetailsActivity,
                // and keeps the extras put above.
                if ("2".equals(liveListBean.getType())) {
                    intent.setClass(view, SpecialDetailsActivity.class);
                }
            }

            view.startActivity(intent);
        }
    }

}
