/*
 * Shows one user's zone as a single pull-to-refresh list backed by ZoneAdapter, where row 0 is the
 * profile, row 1 the posts summary and later rows are trends paged through ZoneDataSource.
 * onCreate wires the views and defers ZoneInitRunnable; syncChatState loads the first page,
 * requests the profile details and, for another user's zone, records the visit. The activity's
 * fields (user, followState, voiceUrl, postThumbs, canVisitLoad) are state read by the adapter on
 * each bind and by the scroll handler, so a change to them shows only once the list is redrawn. A
 * single MediaPlayer inside the adapter plays voice clips and is released on pause and on destroy.
 */
package com.app.pinealgland.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.TrendEntity;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.HttpUrl;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.model.User;
import com.app.pinealgland.widget.UserActionPopup;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人空间：用户资料、帖子缩略图和动态列表，可关注、私聊、举报、拉黑
 */
public class NewZoneActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * Page size given to ZoneAdapter in onCreate.
     */
    private static final int PAGE_SIZE = 10;

    /** uid of the zone's owner, from the "uid" extra */
    String uid;
    /**
     * Starts empty with only the uid set in onCreate; the bind methods read it every time, showing
     * "0" for counts that are still missing.
     */
    UserEntity user = new UserEntity();
    /** "1" when the current account follows the owner */
    String followState = "0";
    /** url of the owner's voice introduction */
    String voiceUrl;
    /** thumbnails of the owner's posts, built from the first page only */
    List<TopicEntry> postThumbs;
    /** true while no page is loading */
    boolean canVisitLoad;
    boolean isFirstLoad = true;
    int voiceToggleA;
    int voiceToggleB;

    PullToRefreshListView refreshListView;
    /**
     * adapter and zoneAdapter always hold the same ZoneAdapter instance, assigned together in
     * onCreate.
     */
    ZoneAdapter adapter;
    ZoneAdapter zoneAdapter;
    /**
     * One listener for every page request, both from syncChatState and from the end-of-list scroll
     * load; created with the field so it exists before onCreate wires the list.
     */
    PagedListAdapter.PageLoadListener refreshCallback = new ZoneLoadCallback(this);

    /**
     * Rounds to the nearest whole pixel for non-negative dp by adding 0.5 before the int cast: at
     * density 2.0, 60dp gives 120.5, so 120; at density 1.5, 4dp gives 6.5, so 6.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * onCreate reads the owner only from the "uid" extra set here.
     */
    public static Intent createIntent(Context context, String uid) {
        Intent intent = new Intent(context, NewZoneActivity.class);
        intent.putExtra("uid", uid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_zone);
        // The extra may be absent; uid then stays null and isSelf() is false for the whole screen.
        uid = getIntent().getStringExtra("uid");
        user.setUid(uid);

        findViewById(R.id.backBtn).setOnClickListener(this);
        View moreButton = findViewById(R.id.zone_more);
        moreButton.setOnClickListener(this);
        // Hidden on the viewer's own zone, since its popup only offers report and block against
        // this uid.
        moreButton.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.zone_title)).setText(isSelf() ? "我的空间" : "TA的空间");

        refreshListView = (PullToRefreshListView) findViewById(R.id.zone_list_view);
        // BOTH enables pulling down as well as pulling up, and ZoneRefreshListener receives both
        // gestures.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new ZoneRefreshListener(this));
        // Scroll events also arrive here so the next page can load when the list comes to rest at
        // its end.
        refreshListView.setOnScrollListener(this);
        adapter = zoneAdapter = new ZoneAdapter(this, PAGE_SIZE);
        refreshListView.setAdapter(adapter);

        // A Handler created on the main thread runs the posted ZoneInitRunnable only after
        // onCreate has returned, so the views and adapter set up above already exist.
        new Handler().post(new ZoneInitRunnable(this));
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
        // Stops and releases any playing clip so audio does not continue once the zone leaves the
        // foreground.
        adapter.stopVoice();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy(); if onPause already released the player, this only
        // clears playingUrl.
        adapter.stopVoice();
        super.onDestroy();
    }

    final boolean isSelf() {
        // A null uid never matches, so a zone opened without an owner counts as someone else's;
        // the account's uid is read on each call rather than cached.
        return uid != null && uid.equals(Account.getInstance().getUid());
    }

    /**
     * Loads the first page of the zone and the voice introduction, and records the visit when the
     * zone is someone else's.
     */
    void syncChatState() {
        // Nothing orders the three replies, so the first page can be drawn before the profile
        // details arrive, and rows 0 and 1 then show the still-empty user.
        adapter.refleshAsync(refreshCallback);

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        HttpClient.postAsync(HttpUrl.GET_USER_INFO_DETAIL, HttpClient.getRequestParams(params), new ZoneInfoCallback(this));

        // The visit is recorded only for another user's zone, with the viewer as "uid" and the
        // owner as "fuid".
        if (!isSelf()) {
            Map<String, String> visit = new HashMap<>();
            visit.put("uid", Account.getInstance().getUid());
            visit.put("fuid", uid);
            HttpClient.postAsync(HttpUrl.VISIT_ZONE, HttpClient.getRequestParams(visit), new ZoneDataCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.zone_more:
                // 举报、拉黑
                UserActionPopup popup = new UserActionPopup(this);
                // The popup is set up for report and block only: chat mode, follow and the beizhu
                // entry are off, and both the report uid and the target uid are the zone's owner.
                popup.setChatMode(false);
                popup.setReportUid(uid);
                popup.setTargetUid(uid);
                popup.setFocusVisible(false);
                popup.setBeizhuVisible(false);
                popup.setJuBaoVisible(true);
                popup.setLaheiVisible(true);
                popup.togglePopup(v);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Reaching the end of the list by scrolling loads the next page, one page at a time.
        if (scrollState == SCROLL_STATE_IDLE && canVisitLoad && adapter.getCount() > 0
                && view.getLastVisiblePosition() >= view.getCount() - 1) {
            // All four conditions must hold: scrolling has stopped, no load is running (loadPage
            // clears canVisitLoad), the list is not empty, and the last row is visible; with 12
            // rows, a last visible position of 11 passes because 11 >= 11.
            adapter.queryDataAsync(refreshCallback);
        }
    }

    /**
     * Required by OnScrollListener; loads are decided only when scrolling stops.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * One of the owner's posts as shown among the thumbnails.
     */
    class TopicEntry {
        String topicId;
        String type;
        String pic;
        String voice;

        /**
         * With a null fallback, a missing key leaves its field null, which bindPosts's isEmpty
         * checks treat the same as an empty value.
         */
        void parseJson(JSONObject object) {
            topicId = object.optString("topic_id", null);
            type = object.optString("type", null);
            pic = object.optString("icon", null);
            voice = object.optString("voice", null);
        }

        String getThumbUrl() {
            // Both sides are 60dp in pixels: at density 2.0 the url becomes pic + "!120_120". A
            // null pic would yield "null!120_120", so callers skip entries without one.
            int size = dpToPx(NewZoneActivity.this, 60.0F);
            return pic + "!" + size + "_" + size;
        }
    }

    /**
     * Rows: 0 the owner's info, 1 the posts, then the trends. The first two entries of the list
     * are blank placeholders for the first two rows.
     */
    class ZoneAdapter extends PagedListAdapter<TrendEntity, BaseViewHolder2> implements View.OnClickListener, MediaPlayer.OnPreparedListener {
        final NewZoneActivity activity;
        /**
         * Row 0's holder from its last bind, null until that row is first bound; playVoice uses it
         * to attach the completion listener for the owner's voice introduction.
         */
        UserInfoHolder infoHolder;
        /**
         * At most one player exists at a time: playVoice replaces it and stopVoice releases it.
         */
        private MediaPlayer mediaPlayer;
        /**
         * Url of the clip started last, null once stopped; playVoice compares against it so a
         * second tap on the same clip stops playback.
         */
        private String playingUrl;

        ZoneAdapter(NewZoneActivity activity, int pageSize) {
            super(activity, pageSize);
            this.activity = activity;
        }

        public Context getContext() {
            // Every Picasso load and every view created in this adapter uses whatever
            // initLifecycleHelper() returns as its Context.
            return initLifecycleHelper();
        }

        public void showToast(String msg, boolean longTime) {
            activity.showToast(msg, longTime);
        }

        @Override
        protected PagedDataSource<TrendEntity> createDataSource() {
            return new ZoneDataSource(NewZoneActivity.this);
        }

        @Override
        protected int getLayoutId(int position) {
            // Rows 0 and 1 are chosen by position alone; any later item without a topic id gets
            // the blank layout, so the placeholders never get a trend layout.
            if (position == 0) {
                return R.layout.item_zone_user_info;
            } else if (position == 1) {
                return R.layout.item_zone_posts;
            } else if (getItem(position).getTopicId() == null) {
                return R.layout.item_zone_blank;
            }
            return R.layout.item_zone_trend;
        }

        @Override
        protected BaseViewHolder2 createViewHolder(View itemView, int position) {
            // The layout is worked out again with getLayoutId, so the two methods must stay in
            // step, with each layout id mapping to exactly one holder type.
            int layout = getLayoutId(position);
            if (layout == R.layout.item_zone_user_info) {
                return new UserInfoHolder(itemView);
            } else if (layout == R.layout.item_zone_posts) {
                return new MixItemHolder(itemView);
            } else if (layout == R.layout.item_zone_blank) {
                return new BlankHolder(itemView);
            }
            return new TrendHolder(itemView);
        }

        @Override
        protected void bindViewHolder(BaseViewHolder2 holder, TrendEntity item, int position) {
            // BlankHolder matches no branch, so blank rows stay unbound, and for rows 0 and 1 the
            // item is ignored.
            if (holder instanceof UserInfoHolder) {
                bindUserInfo((UserInfoHolder) holder);
            } else if (holder instanceof MixItemHolder) {
                bindPosts((MixItemHolder) holder);
            } else if (holder instanceof TrendHolder) {
                bindTrend((TrendHolder) holder, item);
            }
        }

        private void bindUserInfo(UserInfoHolder holder) {
            // Kept so playVoice can attach the completion listener to the row that currently shows
            // the profile.
            infoHolder = holder;
            UserEntity user = activity.user;
            Picasso.with(getContext()).load(User.getUserPic(activity.uid, "normal.png")).into(holder.avatarView);
            holder.avatarView.setOnClickListener(this);
            holder.nameText.setText(user.getUsername());
            // Age is appended only when present: an age of "23" gives getSexStr() followed by "
            // 23岁", while an empty age leaves just the sex text.
            holder.sexAgeText.setText(user.getSexStr() + (TextUtils.isEmpty(user.getAge()) ? "" : " " + user.getAge() + "岁"));
            holder.introduceText.setText(user.getIntroduceNormal());
            holder.focusCountText.setText("关注 " + (user.getFocuTotal() == null ? "0" : user.getFocuTotal()));
            holder.fansCountText.setText("粉丝 " + (user.getFansTotal() == null ? "0" : user.getFansTotal()));
            holder.voiceButton.setImageResource(user.isBoy() ? R.drawable.zone_boy_voice : R.drawable.zone_girl_voice);
            holder.voiceButton.setOnClickListener(new VoicePlayClickListener2(this, holder));
            // Follow and chat are hidden on the viewer's own zone; for others the follow text
            // comes from followState, where "1" gives the unfollow label.
            if (activity.isSelf()) {
                holder.followButton.setVisibility(View.GONE);
                holder.chatButton.setVisibility(View.GONE);
            } else {
                holder.followButton.setVisibility(View.VISIBLE);
                holder.chatButton.setVisibility(View.VISIBLE);
                holder.followButton.setText("1".equals(activity.followState) ? "取消关注" : "关注");
                // Avatar, follow and chat clicks all go to this adapter's onClick, which tells
                // them apart by view id.
                holder.followButton.setOnClickListener(this);
                holder.chatButton.setOnClickListener(this);
            }
        }

        private void bindPosts(MixItemHolder holder) {
            UserEntity user = activity.user;
            holder.postCountText.setText("帖子 " + (user.getPostTotal() == null ? "0" : user.getPostTotal()));
            holder.itemView.setOnClickListener(new MyPostClickListener(this));
            // The row is bound again on every notifyDataSetChanged, so old thumbnails are cleared
            // first so that copies do not pile up.
            holder.thumbsLayout.removeAllViews();
            String voicePath = null;
            if (activity.postThumbs != null) {
                int size = dpToPx(getContext(), 60.0F);
                int margin = dpToPx(getContext(), 4.0F);
                for (TopicEntry entry : activity.postThumbs) {
                    // The voice comes from the first entry that has one and is checked before the
                    // thumbnail limit, so a voice-only entry, or one after the fourth thumbnail,
                    // still counts.
                    if (voicePath == null && !TextUtils.isEmpty(entry.voice)) {
                        voicePath = entry.voice;
                    }
                    // At most four thumbnails are added: with six picture entries only the first
                    // four appear, but the loop keeps going to look for a voice.
                    if (TextUtils.isEmpty(entry.pic) || holder.thumbsLayout.getChildCount() >= 4) {
                        continue;
                    }
                    ImageView thumb = new ImageView(getContext());
                    thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                    params.rightMargin = margin;
                    holder.thumbsLayout.addView(thumb, params);
                    Picasso.with(getContext()).load(entry.getThumbUrl()).into(thumb);
                }
            }
            // With no voice entry among the thumbs, or while postThumbs is still null, the voice
            // area is hidden.
            if (voicePath != null) {
                holder.voiceArea.setVisibility(View.VISIBLE);
                holder.voiceImage.setImageResource(activity.user.isBoy() ? R.drawable.image_voice_man : R.drawable.image_voice_wome);
                holder.voiceImage.setOnClickListener(new VoiceItemClickListener(this, voicePath, holder));
            } else {
                holder.voiceArea.setVisibility(View.GONE);
            }
        }

        private void bindTrend(TrendHolder holder, TrendEntity trend) {
            // A trend without its own uid counts as the owner's, both for the avatar and for the
            // click rule below.
            String ownerUid = TextUtils.isEmpty(trend.getUid()) ? activity.uid : trend.getUid();
            Picasso.with(getContext()).load(User.getUserPic(ownerUid, "normal.png")).into(holder.avatarView);
            // A null owner name falls back to the zone owner's username.
            holder.nameText.setText(trend.getOwnName() == null ? activity.user.getUsername() : trend.getOwnName());
            // Only another user's avatar opens a zone; for the owner an EmptyClickListener is set,
            // which also replaces a listener left from an earlier bind of this row.
            if (ownerUid != null && !ownerUid.equals(activity.uid)) {
                holder.avatarView.setOnClickListener(new ZoneOpenClickListener(this, trend));
            } else {
                holder.avatarView.setOnClickListener(new EmptyClickListener(this));
            }
            // Type "2" is a long story; both branches set the title and gift visibility so a
            // reused row never keeps the other branch's state.
            if ("2".equals(trend.getType())) {
                // 长文：标题，可看打赏
                holder.titleText.setVisibility(View.VISIBLE);
                holder.titleText.setText(trend.getTitle());
                holder.giftView.setVisibility(View.VISIBLE);
                holder.giftView.setOnClickListener(new GiftClickListener(this, trend));
                holder.itemView.setOnClickListener(new LongStoryClickListener(this, trend));
            } else {
                holder.titleText.setVisibility(View.GONE);
                holder.giftView.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new TopicDetailClickListener(this, trend));
            }
            holder.contentText.setText(trend.getContent());
            // An empty or missing icon hides the picture view rather than leaving an earlier image
            // visible.
            if (TextUtils.isEmpty(trend.getTopicIcon())) {
                holder.picView.setVisibility(View.GONE);
            } else {
                holder.picView.setVisibility(View.VISIBLE);
                Picasso.with(getContext()).load(trend.getTopicIcon()).into(holder.picView);
            }
            // Null counts show as "0".
            holder.commentText.setText("评论 " + (trend.getCommentNum() == null ? "0" : trend.getCommentNum()));
            holder.viewText.setText("浏览 " + (trend.getViewNum() == null ? "0" : trend.getViewNum()));
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.zone_avatar:
                    // The avatar opens the owner's "big.png" picture, not the "normal.png" used in
                    // the list.
                    Intent intent = new Intent(getContext(), ThumbActivity.class);
                    intent.putExtra("url", User.getUserPic(activity.uid, "big.png"));
                    activity.startActivity(intent);
                    break;
                case R.id.zone_follow_btn:
                    Map<String, String> params = new HashMap<>();
                    params.put("uid", Account.getInstance().getUid());
                    params.put("fuid", activity.uid);
                    // followState picks the request: "1" unfollows through DEL_FOLLOW and anything
                    // else follows through FOCUS_USER; both send the viewer as uid and the owner
                    // as fuid.
                    if ("1".equals(activity.followState)) {
                        HttpClient.postAsync(HttpUrl.DEL_FOLLOW, HttpClient.getRequestParams(params), new UnfollowCallback(this) {
                            @Override
                            protected void onSuccessResponse(JSONObject response) {
                                // super runs first, then notifyDataSetChanged rebinds the rows so
                                // the follow button is redrawn from followState as it then stands.
                                super.onSuccessResponse(response);
                                notifyDataSetChanged();
                            }
                        });
                    } else {
                        HttpClient.postAsync(HttpUrl.FOCUS_USER, HttpClient.getRequestParams(params), new FollowCallback(this) {
                            @Override
                            protected void onSuccessResponse(JSONObject response) {
                                super.onSuccessResponse(response);
                                notifyDataSetChanged();
                            }
                        });
                    }
                    break;
                case R.id.zone_chat_btn:
                    ActivityIntentHelper.toChatActivity(activity, activity.uid, "chat");
                    break;
            }
        }

        /**
         * Plays the url; a second call while it plays stops it.
         */
        void playVoice(String url) {
            // Compared before stopVoice, which clears playingUrl: while A plays, a call with A
            // stops it and returns, and a call with B stops A and starts B. url must not be null.
            boolean same = url.equals(playingUrl);
            stopVoice();
            if (same) {
                return;
            }
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(url);
                mediaPlayer.setOnPreparedListener(this);
                // The completion listener is attached only for the owner's voice introduction, and
                // only once row 0 has been bound.
                if (url.equals(activity.voiceUrl) && infoHolder != null) {
                    mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this, infoHolder));
                }
                // Set before prepareAsync so a second tap during preparation counts as the same
                // url and stops it.
                playingUrl = url;
                // Preparation runs asynchronously; onPrepared starts playback once it finishes.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                // Releases a player left half set up, for example when setDataSource rejects the
                // url.
                stopVoice();
                showToast("播放失败", false);
            }
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            mp.start();
        }

        void stopVoice() {
            // Cleared first so the next playVoice never treats the stopped url as still playing.
            playingUrl = null;
            if (mediaPlayer != null) {
                try {
                    // stop() can throw IllegalStateException when the player was never prepared;
                    // catching it lets release() always run.
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    // not started yet
                }
                mediaPlayer.release();
                // Nulled after release, so a later call only clears playingUrl.
                mediaPlayer = null;
            }
        }
    }

    /**
     * Pages of the zone: the owner's data and trends, from userZone/myZone.
     */
    class ZoneDataSource implements PagedDataSource<TrendEntity> {
        final NewZoneActivity activity;

        ZoneDataSource(NewZoneActivity activity) {
            this.activity = activity;
        }

        @Override
        public List<TrendEntity> getPage(int page, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(int page, int pageSize, DataCallback<List<TrendEntity>> callback) {
            // Cleared before each request so the end-of-list check in onScrollStateChanged does
            // not start another load in the meantime.
            activity.canVisitLoad = false;
            Map<String, String> params = new HashMap<>();
            params.put("uid", activity.uid);
            // The owner goes as "uid" and the viewer as "loginUid", together with the page number
            // and size given by the adapter.
            params.put("loginUid", Account.getInstance().getUid());
            params.put("page", String.valueOf(page));
            params.put("pageSize", String.valueOf(pageSize));
            HttpClient.postAsync(HttpUrl.NEW_MY_ZONE, HttpClient.getRequestParams(params), new TrendsLoadCallback(this, callback));
        }
    }

    /**
     * Looks up row 0's views once, when the row is created.
     */
    static class UserInfoHolder extends BaseViewHolder2 {
        ImageView avatarView;
        TextView nameText;
        TextView sexAgeText;
        TextView introduceText;
        TextView focusCountText;
        TextView fansCountText;
        ImageView voiceButton;
        TextView followButton;
        TextView chatButton;

        UserInfoHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.zone_avatar);
            nameText = (TextView) itemView.findViewById(R.id.zone_name);
            sexAgeText = (TextView) itemView.findViewById(R.id.zone_sex_age);
            introduceText = (TextView) itemView.findViewById(R.id.zone_introduce);
            focusCountText = (TextView) itemView.findViewById(R.id.zone_focus_count);
            fansCountText = (TextView) itemView.findViewById(R.id.zone_fans_count);
            voiceButton = (ImageView) itemView.findViewById(R.id.zone_voice_btn);
            followButton = (TextView) itemView.findViewById(R.id.zone_follow_btn);
            chatButton = (TextView) itemView.findViewById(R.id.zone_chat_btn);
        }
    }

    /**
     * The posts row: count, thumbnails and a voice post.
     */
    static class MixItemHolder extends BaseViewHolder2 {
        /**
         * Kept as a field so bindPosts can attach the click listener to the whole row.
         */
        View itemView;
        TextView postCountText;
        LinearLayout thumbsLayout;
        View voiceArea;
        ImageView voiceImage;

        MixItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            postCountText = (TextView) itemView.findViewById(R.id.zone_post_count);
            thumbsLayout = (LinearLayout) itemView.findViewById(R.id.zone_post_thumbs);
            voiceArea = itemView.findViewById(R.id.zone_voice_area);
            voiceImage = (ImageView) itemView.findViewById(R.id.zone_voice_image);
        }
    }

    /**
     * Views of one trend row; the title and gift are shown only for type "2" trends.
     */
    static class TrendHolder extends BaseViewHolder2 {
        View itemView;
        ImageView avatarView;
        TextView nameText;
        TextView titleText;
        TextView contentText;
        ImageView picView;
        TextView commentText;
        TextView viewText;
        ImageView giftView;

        TrendHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatarView = (ImageView) itemView.findViewById(R.id.zone_trend_avatar);
            nameText = (TextView) itemView.findViewById(R.id.zone_trend_name);
            titleText = (TextView) itemView.findViewById(R.id.zone_trend_title);
            contentText = (TextView) itemView.findViewById(R.id.zone_trend_content);
            picView = (ImageView) itemView.findViewById(R.id.zone_trend_pic);
            commentText = (TextView) itemView.findViewById(R.id.zone_trend_comment);
            viewText = (TextView) itemView.findViewById(R.id.zone_trend_view);
            giftView = (ImageView) itemView.findViewById(R.id.zone_trend_gift);
        }
    }

    /**
     * Holder for blank placeholder rows; bindViewHolder binds nothing to it.
     */
    static class BlankHolder extends BaseViewHolder2 {
        BlankHolder(View itemView) {
            super(itemView);
        }
    }
}
