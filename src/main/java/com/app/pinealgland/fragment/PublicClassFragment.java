/*
 * Builds the public-class home screen: a banner, a curriculum grid and an advance grid, filled
 * from the homePage endpoint. onViewCreated records the screen width, binds views, registers a
 * broadcast receiver, starts the home-page request and attaches listeners. createProgressDialog
 * later builds the banner and grids from the shared lists featuredList, curriculumList,
 * advanceList and bannerUrls. openLiveRoom turns a LiveRoom into an intent whose target depends on
 * live status, buy type and live type. The banner turns pages automatically only between onResume
 * and onPause. The receiver is kept from initViews until onDestroy.
 */
package com.app.pinealgland.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.ApplyLiveActivity;
import com.app.pinealgland.activity.HuodongWebActivity;
import com.app.pinealgland.activity.SpecialDetailsActivity;
import com.app.pinealgland.activity.ZhiboWatchActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.LiveRoom;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.model.User;
import com.app.pinealgland.utils.DensityUtils;
import com.app.pinealgland.utils.ToastUtils;
import com.app.pinealgland.view.MyGridView;
import com.app.pinealgland.widget.CircleImageView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PublicClassFragment extends BaseFragment {
    ImageView newMsgIcon;
    PullToRefreshScrollView scrollView;

    private MyGridView curriculumGrid;
    private LinearLayout curriculumMore;
    private MyGridView advanceGrid;
    private LinearLayout advanceMore;
    private ImageView applyLiveButton;
    private ImageView rightIcon;
    private ImageView topUpButton;

    private View rootView;
    private ConvenientBanner banner;
    /**
     * Registered on the host activity in initViews and unregistered in onDestroy; the two calls
     * must stay paired.
     */
    private LiveCmdReceiver cmdReceiver;
    /**
     * Screen width in pixels. It is set before initViews because the banner height, the cover size
     * in LiveViewHolder and the cover URL suffix all derive from it.
     */
    private int screenWidth;
    /**
     * Pattern "MM-dd HH:mm", used by LiveAdapter to show the start time of a live room that has
     * not started.
     */
    private SimpleDateFormat dateFormat;

    /**
     * LiveAdapter keeps the list reference it is given, so the grids read these same list objects;
     * bannerUrls is indexed by banner position in BannerImageHolder.
     */
    List<LiveRoom> featuredList = new ArrayList<>();
    List<LiveRoom> curriculumList = new ArrayList<>();
    List<LiveRoom> advanceList = new ArrayList<>();
    ArrayList<String> bannerUrls = new ArrayList<>();
    Handler refreshHandler = new PublicClassHandler(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_telecast, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        rootView = view;

        // Reads the default display's metrics; only widthPixels is kept.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        dateFormat = new SimpleDateFormat("MM-dd HH:mm");

        initViews();
        loadHomePage();
        createProgressBar();
    }

    // Sets up the banner and fills or hides the two course grids
    final void createProgressDialog() {
        // Builds the banner pages from bannerUrls through BannerHolderFactory2, with ring and
        // solid dot drawables as the page indicator and a tablet page transition.
        banner.setPages(new BannerHolderFactory2(this), bannerUrls)
                .setPageIndicator(new int[]{R.drawable.live_focus_dot_ring_shape,
                        R.drawable.live_focus_dot_solid_shape})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPageTransformer(ConvenientBanner.Transformer.TabletTransformer);

        // An empty list hides both its grid and its "more" link, so no empty section or dead link
        // is shown; otherwise a fresh adapter is built over the current list.
        if (curriculumList.size() <= 0) {
            curriculumGrid.setVisibility(View.GONE);
            curriculumMore.setVisibility(View.GONE);
        } else {
            LiveAdapter curriculumAdapter = new LiveAdapter(getActivity(), curriculumList);
            curriculumGrid.setAdapter(curriculumAdapter);
        }

        if (advanceList.size() <= 0) {
            advanceGrid.setVisibility(View.GONE);
            advanceMore.setVisibility(View.GONE);
        } else {
            LiveAdapter advanceAdapter = new LiveAdapter(getActivity(), advanceList);
            advanceGrid.setAdapter(advanceAdapter);
        }
    }


    // Registers the click and refresh listeners
    private void createProgressBar() {
        curriculumGrid.setOnItemClickListener(new PublicClassItemClickListener(this));
        advanceGrid.setOnItemClickListener(new PublicClassListItemClickListener(this));
        curriculumMore.setOnClickListener(new OpenLiveListTypeZeroListener(this));
        advanceMore.setOnClickListener(new OpenLiveListTypeOneListener(this));
        applyLiveButton.setOnClickListener(new ApplyLiveClickListener(this));
        rightIcon.setOnClickListener(new ZhiboMyListClickListener(this));
        topUpButton.setOnClickListener(new TopUpClickListener(this));

        scrollView.setOnRefreshListener(new PublicClassRefreshListener(this));
    }

    void openLiveRoom(LiveRoom item) {
        // A null room only shows a toast ("直播不存在！") and no activity is started.
        if (item == null) {
            ToastUtils.showShortToast(getActivity(), "直播不存在！");
            return;
        }
        // Every field is copied before the target is chosen. The presale branch later overwrites
        // "title", and "description" repeats the content value.
        Intent intent = new Intent();
        intent.putExtra("id", item.getId());
        intent.putExtra("uid", item.getUid());
        intent.putExtra("username", item.getUsername());
        intent.putExtra("title", item.getTitle());
        intent.putExtra("liveStatus", item.getLiveStatus());
        intent.putExtra("price", item.getPrice());
        intent.putExtra("groupId", item.getGroupId());
        intent.putExtra("foreCapture", item.getForeCapture());
        intent.putExtra("pic", item.getPic());
        intent.putExtra("hdlUrl", item.getHdlUrl());
        intent.putExtra("capture", item.getCapture());
        intent.putExtra("content", item.getContent());
        intent.putExtra("startTime", item.getStartTime());
        intent.putExtra("playbackUrl", item.getPlaybackUrl());
        intent.putExtra("playbackDuration", item.getPlaybackDuration());
        intent.putExtra("foreDuration", item.getForeDuration());
        intent.putExtra("description", item.getContent());

        // Presale case: no fore URL, status "0" and buy type "2" open HuodongWebActivity on the
        // room's buy URL with the title "直播预购", and the status switch below is skipped.
        if (TextUtils.isEmpty(item.getForeUrl()) && "0".equals(item.getLiveStatus()) && "2".equals(item.getBuyType())) {
            intent.setClass(this.getActivity(), HuodongWebActivity.class);
            intent.putExtra("toUid", item.getUid());
            intent.putExtra("title", "直播预购");
            intent.putExtra("url", item.getBuyUrl());
        } else {
            // Status "0" plays the recording, so both URL extras carry the playback URL and
            // ZhiboWatchActivity opens. Status "1" or "2" passes the stream address and fore URL
            // to ApplyLiveActivity.
            switch (item.getLiveStatus()) {
                case "0":
                    intent.putExtra("aipaiUrl", item.getPlaybackUrl());
                    intent.putExtra("foreUrl", item.getPlaybackUrl());
                    intent.setClass(getActivity(), ZhiboWatchActivity.class);
                    break;
                case "1":
                case "2":
                    intent.putExtra("from", "ZhiboFragment");
                    intent.putExtra("aipaiUrl", item.getHdlUrl());// 流地址
                    intent.putExtra("foreUrl", item.getForeUrl());
                    intent.setClass(getActivity(), ApplyLiveActivity.class);
                    break;
            }
            // Live type "2" replaces whatever target the switch chose with SpecialDetailsActivity
            // but keeps the extras already put.
            if ("2".equals(item.getLiveType())) {
                intent.setClass(this.getActivity(), SpecialDetailsActivity.class);
            }
        }

        startActivity(intent);
    }

    /**
     * Grid adapter over one LiveRoom list. Item ids are simply positions.
     */
    class LiveAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<LiveRoom> liveItems;

        public LiveAdapter(Context context, List<LiveRoom> liveItems) {
            this.inflater = LayoutInflater.from(context);
            this.liveItems = liveItems;
        }

        @Override
        public int getCount() {
            return liveItems.size();
        }

        @Override
        public Object getItem(int position) {
            return getLiveItem(position);
        }

        public LiveRoom getLiveItem(int position) {
            return liveItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LiveViewHolder liveViewHolder = null;
            // A recycled row reuses the holder stored in its tag, so views are looked up only when
            // a row is first inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_gv_live, null);
                liveViewHolder = new LiveViewHolder(convertView);
                convertView.setTag(liveViewHolder);
            } else {
                liveViewHolder = (LiveViewHolder) convertView.getTag();
            }
            LiveRoom item = getLiveItem(position);
            liveViewHolder.titleText.setText(item.getTitle());
            liveViewHolder.userNameText.setText(item.getUsername());
            liveViewHolder.typeText.setText(item.getTypeName());

            // Status "0" means the room has not started: getStartTime holds epoch seconds,
            // multiplied by 1000 for Date, and shown as the formatted time plus " 开播" with no
            // icon.
            if ("0".equals(item.getLiveStatus())) {
                long startTime = Long.parseLong(item.getStartTime());
                String strDate = dateFormat.format(new Date(startTime * 1000));
                liveViewHolder.personCountText.setText(strDate + " 开播");
                liveViewHolder.personCountText.setCompoundDrawables(null, null, null, null);
                liveViewHolder.personCountText.setCompoundDrawablePadding(0);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.live_item_person_count);
                // Compound drawables set through setCompoundDrawables draw only with explicit
                // bounds, so the icon's intrinsic minimum size is used.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                liveViewHolder.personCountText.setText(item.getViewerCount());
                liveViewHolder.personCountText.setCompoundDrawables(drawable, null, null, null);
                liveViewHolder.personCountText.setCompoundDrawablePadding(DensityUtils.dpToPx(getActivity(), 6));
            }

            Picasso.with(getContext()).load(User.getUserPic(item.getUid(), "small.png")).into(liveViewHolder.userHead);
            // The cover URL gets a size suffix: for screenWidth 1080 it is "!540_317" (1080 * 110
            // / 374 = 317), the same size LiveViewHolder gives the cover view.
            Picasso.with(getContext()).load(item.getPic() + "!" + screenWidth / 2 + "_" + (screenWidth * 110) / 374).into(liveViewHolder.coverImage);

            if ("2".equals(item.getLiveType())) {
                liveViewHolder.specialIcon.setVisibility(View.VISIBLE);
            } else {
                liveViewHolder.specialIcon.setVisibility(View.INVISIBLE);
            }

            if ("2".equals(item.getLiveStatus())) {
                liveViewHolder.livingIcon.setVisibility(View.VISIBLE);
            } else {
                liveViewHolder.livingIcon.setVisibility(View.INVISIBLE);
            }


            // The station icon's background must be an AnimationDrawable; for status "2" it is
            // shown and its animation started.
            if ("2".equals(item.getLiveStatus())) {
                liveViewHolder.stationIcon.setVisibility(View.VISIBLE);
                AnimationDrawable animationDrawable = (AnimationDrawable) liveViewHolder.stationIcon.getBackground();
                animationDrawable.start();
            } else {
                liveViewHolder.stationIcon.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        class LiveViewHolder {
            private ImageView coverImage;
            private ImageView livingIcon;
            private ImageView specialIcon;
            private CircleImageView userHead;
            private TextView titleText;
            private TextView userNameText;
            private TextView typeText;
            private TextView personCountText;
            private ImageView stationIcon;

            public LiveViewHolder(View itemView) {
                titleText = (TextView) itemView.findViewById(R.id.tv_live_title);
                userNameText = (TextView) itemView.findViewById(R.id.tv_username);
                typeText = (TextView) itemView.findViewById(R.id.tv_type);
                personCountText = (TextView) itemView.findViewById(R.id.tv_person_count);
                livingIcon = (ImageView) itemView.findViewById(R.id.iv_living);
                specialIcon = (ImageView) itemView.findViewById(R.id.iv_special);
                coverImage = (ImageView) itemView.findViewById(R.id.iv_live_pic);
                userHead = (CircleImageView) itemView.findViewById(R.id.iv_user_head);
                stationIcon = (ImageView) itemView.findViewById(R.id.iv_station);
                // The cover view is sized to half the screen width with a 220:374 height ratio: a
                // 1080 px screen gives 540 x 317.
                ViewGroup.LayoutParams params = coverImage.getLayoutParams();
                params.width = screenWidth / 2;
                params.height = (params.width * 220) / 374;
            }
        }
    }


    /**
     * Handles the two actions registered in initViews: "live_cmd_pass" reveals the new-message
     * dot, and "change_user" recomputes the apply button for the new account.
     */
    private class LiveCmdReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("live_cmd_pass")) {
                newMsgIcon.setVisibility(android.view.View.VISIBLE);
            } else if (action.equals("change_user")) {
                updateApplyVisibility();
            }
        }
    }

    private void updateApplyVisibility() {
        // Visible when the sub uid is non-empty and equals the uid, or when it is "0": uid "5"
        // with sub uid "5" or "0" shows the button; sub uid "7" or empty hides it.
        if ((!TextUtils.isEmpty(Account.getInstance().getSubUid()) && Account.getInstance().getUid().equals(Account.getInstance().getSubUid())) || "0".equals(Account.getInstance().getSubUid())) {
            applyLiveButton.setVisibility(android.view.View.VISIBLE);
        } else {
            applyLiveButton.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Banner page holder: createView makes one stretched ImageView per page, and UpdateUI fills it
     * for a position.
     */
    public class BannerImageHolder implements com.bigkoo.convenientbanner.CBPageAdapter.Holder<String> {
        final PublicClassFragment fragment = PublicClassFragment.this;
        private ImageView bannerImage;

        @Override
        public View createView(Context context) {
            bannerImage = new ImageView(context);
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            return bannerImage;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // The default image is set first so a reused page does not keep showing its previous
            // picture while the new URL loads. The URL is read from bannerUrls by position, not
            // from data.
            bannerImage.setImageResource(R.drawable.live_focus_default);
            ImageLoader.getInstance().displayImage(bannerUrls.get(position), bannerImage);
            bannerImage.setOnClickListener(new BannerClickListener2(this, position));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
//开始自动翻页
        banner.startTurning(5000);
    }

    //停止自动翻页
    @Override
    public void onPause() {
        super.onPause();
        banner.stopTurning();
    }

    final void loadHomePage() {
        // Sends an empty parameter map; PublicClassDataCallback handles the response.
        String homePageUrl = "http://www.appserver.example/app/live/homePage";
        HttpClient.postAsync(homePageUrl, HttpClient.getRequestParams(new HashMap<String, String>()), new PublicClassDataCallback(this));
    }

    private void initViews() {
        rootView.findViewById(R.id.btn_back).setVisibility(View.INVISIBLE);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText("公开课");

        rightIcon = (ImageView) rootView.findViewById(R.id.img_right);
        rightIcon.setImageResource(R.drawable.all_need_msg);
        rightIcon.setVisibility(android.view.View.VISIBLE);
        newMsgIcon = (ImageView) rootView.findViewById(R.id.new_msg);
        banner = (ConvenientBanner) rootView.findViewById(R.id.convenientBanner);
        // The banner height is 12/25 of the screen width, so a 1080 px screen gives a 432 px
        // banner.
        banner.getLayoutParams().height = screenWidth * 12 / 25;
        applyLiveButton = (ImageView) rootView.findViewById(R.id.iv_apply_live);
        updateApplyVisibility();
        curriculumMore = (LinearLayout) rootView.findViewById(R.id.ll_curriculum_more);
        curriculumGrid = (MyGridView) rootView.findViewById(R.id.gv_curriculum);
        advanceMore = (LinearLayout) rootView.findViewById(R.id.ll_advance_more);
        advanceGrid = (MyGridView) rootView.findViewById(R.id.gv_advance);
        curriculumGrid.setFocusable(false);
        advanceGrid.setFocusable(false);
        scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.scroll_view);
        topUpButton = (ImageView) rootView.findViewById(R.id.iv_top_up);

        cmdReceiver = new LiveCmdReceiver();

        // Only these two actions reach LiveCmdReceiver. It stays registered until onDestroy.
        IntentFilter filter = new IntentFilter("live_cmd_pass");
        filter.addAction("change_user");
        getActivity().registerReceiver(cmdReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(cmdReceiver);
    }

}
