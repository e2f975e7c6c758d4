/*
 * Shows one topic's detail screen: the topic's metadata comes from the hosting activity's intent,
 * and the screen is a pull-to-refresh list whose row 0 is a topic header and whose later rows are
 * comments, above a comment box with a send button. Comments load in pages through
 * CommentDataSource, which posts each request and hands the result to CommentListCallback2.
 * Separate listener and callback classes receive this fragment or its adapter and read or write
 * its package-visible fields, such as replyId, toUid, hasCommentSection, latestCommentIndex and
 * topicExists. onCreateView reads the intent, onViewCreated binds the views and then schedules the
 * first load after a delay, and onResume relies on the comment box already being bound.
 */
package com.app.pinealgland.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PageListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentEntity;
import com.app.pinealgland.entity.CommentItem;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.model.PraiseComment;
import com.app.pinealgland.model.User;
import com.app.pinealgland.ui.listener.view.NewListenerFragment;
import com.app.pinealgland.utils.DateUtil;
import com.app.pinealgland.utils.DisplayUtil;
import com.app.pinealgland.utils.ShareHelper;
import com.app.pinealgland.utils.StringUtils;
import com.app.pinealgland.widget.XCRoundRectImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ResourceAsColor")
public class TopicDetailFragement extends BaseFragment {
    /**
     * Static, so one value is shared by every instance of this fragment and outlives any single
     * screen.
     */
    static boolean initFlag = true;
    int[] pendingColors = new int[]{};
    /**
     * Header background colors used in no-picture mode, picked by the list position passed in the
     * intent. With ten entries, position 12 gives 12 % 10 = 2, which is R.color.no_pic_brown.
     */
    private int[] noPicColors = new int[]{R.color.no_pic_blue, R.color.no_pic_blue_green, R.color.no_pic_brown,
            R.color.no_pic_dark_blue, R.color.no_pic_dark_brown, R.color.no_pic_dark_green, R.color.no_pic_dark_purple,
            R.color.no_pic_green, R.color.no_pic_pink, R.color.no_pic_purple};
    boolean toShowOrder;
    int position;
    String commentId;
    /**
     * Static, so each call to setListener replaces the listener for every instance; onViewCreated
     * registers a new TopicRetryListener every time a view is created.
     */
    static ActionListener listener;
    private String commentText = "";
    /**
     * Sent as toUid only while replyId is non-empty; postComment never clears it.
     */
    String toUid;
    /**
     * A non-empty value makes postComment send a reply instead of a top-level comment. postComment
     * clears it after adding it to the request, and onResume clears it too.
     */
    String replyId = "";

    private LinearLayout header;
    EditText commentEditText;
    Button releaseButton;

    TopicCommentAdapter commentAdapter;

    private int showAuthIcon;
    private boolean sending;
    int commentNum;
    TextView commentCountView;
    /**
     * Adapter position where the "latest comments" label is drawn. While it stays 1, no comment
     * row gets the label; at 4, row 1 shows the section label and row 4 shows "最新评论".
     */
    int latestCommentIndex = 1;
    /**
     * Share and private-message clicks in the header check this and show a "refresh" toast when it
     * is false.
     */
    boolean topicExists;
    String topicId;
    String ownerUid;
    /**
     * When false, refreshComments appends an empty placeholder CommentItem and bindData skips all
     * comment-row binding.
     */
    boolean hasCommentSection;
    private String currentUid;
    private String topicContent;
    private String topicIcon;
    private String topicTitle;
    private String showOrderTitle;
    private int topicType;
    private String viewNum;
    PullToRefreshListView listView;
    private List<CommentEntity> comments = new ArrayList<>();
    private String ownerName;
    private String isVerified;
    /**
     * Taken from the "reload" extra; the header fetches topicIcon with Picasso only when this is
     * true and no-picture mode is off.
     */
    boolean reloadImage;
    /*是否赞了这篇文章*/
    boolean isLiked;
    /**
     * Controls whether the header's noneDataText is visible.
     */
    boolean showSecret;

    /**
     * One callback instance, reused by every refreshComments call.
     */
    PageListAdapter.PageLoadListener refreshCallback = new TopicRefreshCallback(this);

    public static void setListener(ActionListener actionListener) {
        listener = actionListener;
    }

    public interface ActionListener {
        void onRetry();
    }

    /**
     * Every field comes from the activity's intent, not from fragment arguments. Missing extras
     * fall back to type -1, commentNum 0, isShowAuthIcon 0, position 0, reload and isLike false;
     * currentUid comes from SharePref instead.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        topicContent = getActivity().getIntent().getStringExtra("content");
        topicId = getActivity().getIntent().getStringExtra("topic_id");
        ownerName = getActivity().getIntent().getStringExtra("ownname");
        topicIcon = getActivity().getIntent().getStringExtra("topic_icon");
        topicTitle = getActivity().getIntent().getStringExtra("title");
        showOrderTitle = getActivity().getIntent().getStringExtra("showOrderTitle");
        topicType = getActivity().getIntent().getIntExtra("type", -1);
        ownerUid = getActivity().getIntent().getStringExtra("uid");
        commentNum = getActivity().getIntent().getIntExtra("commentNum", 0);
        currentUid = SharePref.getInstance().getString("current_uid");
        showAuthIcon = getActivity().getIntent().getIntExtra("isShowAuthIcon", 0);
        isVerified = getActivity().getIntent().getStringExtra("isV");
        // 用于加v标志
        if (isVerified == null) {
            // After this, isVerified is never null, even when the extra is absent.
            isVerified = "0";
        }
        viewNum = getActivity().getIntent().getStringExtra("viewNum");
        reloadImage = getActivity().getIntent().getBooleanExtra("reload", false);
        isLiked = getActivity().getIntent().getBooleanExtra("isLike", false);
        position = getActivity().getIntent().getIntExtra("position", 0);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home_page_in, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        replyId = "";
        commentText = "";
        commentEditText.setHint("我来说两句...");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before the delayed load is posted, so the static listener points at this
        // instance by the time loading starts.
        setListener(new TopicRetryListener(this));
        bindBackButton(view);
        bindCommentInput(view);
        bindListView(view);

        //需要延时进行加载
        new Handler().postDelayed(new TopicRetryRunnable(this), 400L);
    }

    /**
     * Shows the refresh indicator, then starts an asynchronous reload that reports to
     * refreshCallback. The placeholder for a topic without a comment section is added right away,
     * before the reload's results arrive.
     */
    final void refreshComments() {
        listView.setRefreshing();
        commentAdapter.refleshAsync(refreshCallback);
        if (!hasCommentSection) {
            commentAdapter.addItem(new CommentItem());
        }
    }

    private void bindBackButton(View view) {
        ImageView backImgView = (ImageView) view.findViewById(R.id.backImgView);
        backImgView.setOnClickListener(new TopicFinishClickListener(this));
    }

    private void bindCommentInput(View view) {
        commentEditText = (EditText) view.findViewById(R.id.ed_comment);
        releaseButton = (Button) view.findViewById(R.id.btn_release);
        // Focuses the comment box as soon as the view is bound.
        commentEditText.requestFocus();
        // TopicTextWatcher receives this fragment and is attached before the send button gets its
        // click listener.
        commentEditText.addTextChangedListener(new TopicTextWatcher(this));
        releaseButton = (Button) view.findViewById(R.id.btn_release);
        releaseButton.setOnClickListener(new TopicSendClickListener(this));
    }

    private void bindListView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.iptrListView);
        // BOTH turns on pull-down and pull-up gestures; TopicPullListener receives both, and
        // TopicLoadMoreScrollListener watches scrolling.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // 20 is the page size, passed on as the limit to CommentDataSource.loadPage.
        commentAdapter = new TopicCommentAdapter(getActivity(), 20);
        listView.setAdapter(commentAdapter);
        listView.setOnRefreshListener(new TopicPullListener(this));
        listView.setOnScrollListener(new TopicLoadMoreScrollListener(this));
    }

    /**
     * String.valueOf turns a null uid or text into the string "null" instead of throwing. A reply
     * adds reply_id and toUid and then clears replyId at once, so the next post is top-level
     * unless a reply target is set again. TopicCommentCallback handles the response.
     */
    void postComment(String commentText) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(currentUid));
        params.put("topic_id", topicId);
        params.put("content", String.valueOf(commentText));
        if (hasReplyTarget()) {
            params.put("reply_id", replyId);
            params.put("toUid", toUid);
            replyId = "";
        }

        HttpClient.postAsync("http://www.service.example/app/topic/addComment", HttpClient.getRequestParams(params),
                new TopicCommentCallback(this));
    }

    private boolean hasReplyTarget() {
        return !TextUtils.isEmpty(replyId);
    }

    @SuppressLint("NewApi")
    class TopicCommentAdapter extends PageListAdapter<CommentItem, BaseViewHolder2> implements View.OnClickListener {
        /**
         * Gives callbacks built with this adapter a way to reach the enclosing fragment.
         */
        final TopicDetailFragement fragment = TopicDetailFragement.this;
        int layoutType;
        private int viewType;
        NewListenerFragment listenerFragment;
        boolean loaded = false;


        public TopicCommentAdapter(Context context, int limit) {
            super(context, limit);
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shareTextLy:
                    if (topicExists) {
                        // The share is counted with countShare before the share sheet opens, and
                        // only while the topic is known to exist.
                        countShare(Account.getInstance().getUid(), topicId, "8");
                        ShareHelper.getInstance().shareTopic(getActivity(), topicContent, topicIcon, topicId, topicTitle);
                    } else {
                        showToast("话题不存在请刷新~", false);
                    }
                    break;
                case R.id.likeTextLy:
                    // No topicExists check here, unlike share and private message.
                    praiseTopic();
                    break;
                case R.id.secretToTextLy:
                    if (topicExists) {
                        // Stops the user from messaging themselves when they own the topic.
                        if (!currentUid.equals(ownerUid)) {
                            ActivityIntentHelper.toChatActivity(getContext(), ownerUid, "chat");
                        } else {
                            showToast("不能私信自己哦~", false);
                        }
                    } else {
                        showToast("话题不存在请刷新~", false);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Fire-and-forget counter request; CountShareCallback receives the response.
         */
        private void countShare(String uid, String toId, String type) {
            Map<String, String> params = new HashMap<>();
            params.put("uid", uid);
            params.put("toId", toId);
            params.put("type", type);
            HttpClient.postAsync("http://www.service.example/app/userZone/countShare", HttpClient.getRequestParams(params), new CountShareCallback(this));
        }

        @Override
        protected PagedDataSource<CommentItem> createDataSource() {
            return new CommentDataSource();
        }


        /**
         * Saves the position in viewType as a side effect. createViewHolder reads viewType rather
         * than its own argument, so it depends on getItemLayout having just been called for the
         * same position. For example, position 0 gives the header layout, then a
         * TopicHeaderViewHolder.
         */
        @Override
        protected int getItemLayout(int position) {
            viewType = position;
            if (position == 0) {
                return R.layout.item_home_in_topic;
            } else {
                return R.layout.item_need_comment;
            }
        }

        @Override
        protected BaseViewHolder2 createViewHolder(View view, int position) {
            if (viewType == 0) {
                return new TopicHeaderViewHolder(view);
            } else {
                return new CommentViewHolder(view);
            }
        }

        @Override
        protected void bindData(BaseViewHolder2 viewHolder, final CommentItem item, int position) {
            // The header area is square: full width, and height equal to the screen width. On a
            // 1080 px wide screen it is 1080 × 1080 px.
            int width = DisplayUtil.getScreenWidth(getActivity());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
            // header
            if (position == 0) {
                // Binds the popArea click before the holder is cast for the rest of the header.
                bindShowOrderClick(viewHolder);
                TopicHeaderViewHolder realViewHolder = (TopicHeaderViewHolder) viewHolder;

                // For type 3, showOrderTitle is split on underscores into money, a time in
                // seconds, minutes of service and a user name, and at least four parts are read.
                // For "50_1000_30_name" the money shows "50", the time is built from 1000 × 1000 =
                // 1,000,000 ms, and the service line says 30 minutes.
                if (topicType == 3) {
                    realViewHolder.showOrderLayout.setVisibility(View.VISIBLE);
                    String[] params = StringUtils.splitUnderscore(showOrderTitle);
                    realViewHolder.moneyText.setText(params[0]);
                    realViewHolder.timeText.setText(DateUtil.getInstance().getDataString_2(new Date(Long.parseLong(params[1]) * 1000)));
                    realViewHolder.serviceTimeText.setText("本次服务仅用" + params[2] + "分钟");
                    realViewHolder.userNameText.setText(params[3]);

                    realViewHolder.showOrderButton.setOnClickListener(new ShowOrderButtonListener(this));
                } else {
                    realViewHolder.showOrderLayout.setVisibility(View.GONE);
                }

                realViewHolder.showVLabel.setVisibility(View.GONE);
                realViewHolder.topicLayout.setLayoutParams(layoutParams);

                // 作者
                realViewHolder.authorText.setText(getString(R.string.home_page_author, new Object[]{ownerName}));

                // 头图
                realViewHolder.topicBgImage.setImageDrawable(AppApplication.topicBackgound);

                if (reloadImage && !AppApplication.isNoPic) {
                    Picasso.with(getContext()).load(topicIcon).into(realViewHolder.topicBgImage);
                }
                if (AppApplication.isNoPic) {
                    // The fragment's position field, not the adapter position, picks the color, so
                    // it is the same on every rebind.
                    int color = noPicColors[TopicDetailFragement.this.position % noPicColors.length];
                    realViewHolder.topicBgImage.setBackgroundColor(getContext().getResources().getColor(color));
                }

                realViewHolder.topicBgImage.setLayoutParams(layoutParams);
                realViewHolder.topicBgImage.setScaleType(ImageView.ScaleType.FIT_XY);
                realViewHolder.alphaBlack.setLayoutParams(layoutParams);
                realViewHolder.alphaBlack.setScaleType(ImageView.ScaleType.FIT_XY);
                // Drawable alpha runs from 0 to 255, so 80 gives the dark overlay about 31%
                // opacity.
                realViewHolder.alphaBlack.getBackground().setAlpha(80);

                realViewHolder.topicText.setText(topicContent);
                realViewHolder.shareLayout.setOnClickListener(this);
                realViewHolder.likeLayout.setOnClickListener(this);

                // Shows viewNum, or "1" when it is empty. commentCountView then points at this
                // same TextView, so any later update through it changes the header's text.
                realViewHolder.likeText.setText(TextUtils.isEmpty(viewNum) ? "1" : viewNum);
                commentCountView = realViewHolder.likeText;


                // 私信
                realViewHolder.secretToLayout.setOnClickListener(this);
                if (showSecret) {
                    realViewHolder.noneDataText.setVisibility(View.VISIBLE);
                } else {
                    realViewHolder.noneDataText.setVisibility(View.GONE);
                }

                // 点赞状态
                if (isLiked) {
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.is_like);
                    assert drawable != null;
                    // setCompoundDrawables draws with the bounds already set on the drawable,
                    // unlike the WithIntrinsicBounds variant, so the bounds must be set before it
                    // is attached.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    realViewHolder.likeText.setCompoundDrawablePadding(14);
                    realViewHolder.likeText.setCompoundDrawables(drawable, null, null, null);
                }
            }

            // Comment rows bind only when the topic has a comment section and the row has an item.
            // Row 0 never reaches this block.
            if (position != 0 && hasCommentSection && item != null) { // 评论
                CommentViewHolder realViewHolder = (CommentViewHolder) viewHolder;
                realViewHolder.mineReplyLayout.setVisibility(View.VISIBLE);
                // With latestCommentIndex 1, no label is shown on any row. With 3, row 1 shows the
                // layout's default label and row 3 switches it to the new-comment image and
                // "最新评论".
                if (latestCommentIndex > 1 && position == 1) {
                    realViewHolder.typeLayout.setVisibility(View.VISIBLE);
                } else if (position == latestCommentIndex && position > 1) {
                    realViewHolder.typeBack.setImageResource(R.drawable.new_comment);
                    realViewHolder.typeText.setText("最新评论");
                    realViewHolder.typeLayout.setVisibility(View.VISIBLE);
                } else {
                    realViewHolder.typeLayout.setVisibility(View.GONE);
                }
                // The praised state is read from a local PraiseComment record keyed by topic id,
                // comment id and current uid. Not praised: the button stays clickable and a count
                // of "0" or empty shows blank. Praised: the button is disabled and the count is
                // parsed as an integer before being shown.
                if (!PraiseComment.getIsPraise(item.getComment().getTopic_id(), item.getComment().getId(), Account.getInstance().getUid())) {
                    realViewHolder.zanLayout.setEnabled(true);
                    realViewHolder.zanImage.setImageResource(R.drawable.btn_unpraise);
                    if (TextUtils.isEmpty(item.getComment().getPraiseNum()) || item.getComment().getPraiseNum().equals("0")) {
                        realViewHolder.zanText.setText("");
                    } else {
                        realViewHolder.zanText.setText("" + item.getComment().getPraiseNum());
                    }
                } else {
                    realViewHolder.zanText.setText("" + Integer.valueOf(item.getComment().getPraiseNum()));
                    realViewHolder.zanLayout.setEnabled(false);
                    realViewHolder.zanImage.setImageResource(R.drawable.btn_praise);
                }
                // A new listener is created on each bind, holding this item and this holder.
                realViewHolder.zanLayout.setOnClickListener(new ZanClickListener(this, item, realViewHolder));

                //加载主评论
                Picasso.with(getActivity()).load(User.getUserPic(item.getComment().getUid(), "big.png")).into((realViewHolder.avatar));
                // The comment's author sees the delete action; everyone else sees the
                // private-message icon. The like area is visible in both cases.
                if (item.getComment().getUid().equals(Account.getInstance().getUid())) {
                    realViewHolder.deleteText.setVisibility(View.VISIBLE);
                    realViewHolder.secretImage.setVisibility(View.GONE);
                    realViewHolder.zanLayout.setVisibility(View.VISIBLE);
                } else {
                    realViewHolder.deleteText.setVisibility(View.GONE);
                    realViewHolder.secretImage.setVisibility(View.VISIBLE);
                    realViewHolder.zanLayout.setVisibility(View.VISIBLE);
                }
                realViewHolder.replyName.setText(item.getComment().getUsername());
                realViewHolder.replyContent.setText(item.getComment().getContent());
                realViewHolder.replyContent.setVisibility(View.VISIBLE);
                realViewHolder.voiceLayout.setVisibility(View.GONE);
                realViewHolder.vLabel.setVisibility(View.VISIBLE);

                realViewHolder.replyTime.setText(item.getComment().getTime());
                //加载作者回复的评论
                if (item.getReply() == null) {
                    realViewHolder.replyLayout.setVisibility(View.GONE);
                } else {
                    realViewHolder.replyLayout.setVisibility(View.VISIBLE);
                    realViewHolder.replyName2.setText(item.getReply().getUsername() + ":");
                    realViewHolder.replyContent2.setText(item.getReply().getContent());
                }

                // Each clickable part gets a listener holding this item, so clicks act on the
                // row's current data.
                realViewHolder.replyContent.setOnClickListener(new ContentClickListener(this, item));
                realViewHolder.replyLayout.setOnClickListener(new ReplyClickListener(this, item));
                realViewHolder.avatar.setOnClickListener(new AvatarClickListener(this, item));
                realViewHolder.secretImage.setOnClickListener(new SecretClickListener(this, item));
                realViewHolder.deleteText.setOnClickListener(new DeleteClickListener(this, item));
            }
        }

        /**
         * Writes a local record only if getIsPraise finds none, so repeat calls do not duplicate
         * it. comment_id holds the topic id and praise_id the comment id, in the same order as
         * getIsPraise's first two arguments.
         */
        void saveLocalPraise(CommentItem item) {
            if (!PraiseComment.getIsPraise(item.getComment().getTopic_id(), item.getComment().getId(), Account.getInstance()
                    .getUid())) {
                PraiseComment commentEntity = new PraiseComment();
                commentEntity.comment_id = item.getComment().getTopic_id();
                commentEntity.praise_id = item.getComment().getId();
                commentEntity.uid = Account.getInstance().getUid();
                commentEntity.save();
            }
        }

        /**
         * Falls back to the fragment's commentId when the item's comment has no id;
         * PraiseCommentCallback handles the response.
         */
        void sendPraise(CommentItem item) {
            Map<String, String> params = new HashMap<>();
            if (TextUtils.isEmpty(item.getComment().getId())) {
                params.put("commentID", commentId);
            } else {
                params.put("commentID", item.getComment().getId());
            }
            HttpClient.postAsync("http://www.service.example/app/topic/praiseComment", HttpClient.getRequestParams(params),
                    new PraiseCommentCallback(this));
        }

        /**
         * The popArea click listener is reattached every time the header is bound.
         */
        private void bindShowOrderClick(BaseViewHolder2 viewHolder) {
            TopicHeaderViewHolder realViewHolder = (TopicHeaderViewHolder) viewHolder;
            realViewHolder.popArea.setOnClickListener(new ShowOrderClickListener(this));
        }

        /**
         * Asks whether the current user follows the topic owner; IsFollowCallback receives the
         * answer.
         */
        final void checkFollow() {
            Map<String, String> params = new HashMap<>();
            params.put("uid", currentUid);
            params.put("fuid", ownerUid);
            HttpClient.postAsync("http://www.service.example/app/follow/isFollow", HttpClient.getRequestParams(params), new IsFollowCallback(this));
        }


        /**
         * Deleting happens only through the positive button's ConfirmDeleteListener; cancelling
         * goes to CancelDeleteListener.
         */
        void confirmDelete(final CommentItem item) {
            new AlertDialog.Builder(getContext())
                    .setTitle("确定删除？")
                    .setMessage("您确定删除该条信息吗？")
                    .setPositiveButton("确定", new ConfirmDeleteListener(this, item))
                    .setNegativeButton("取消", new CancelDeleteListener(this))
                    .create()
                    .show();
        }

        /**
         * Sends the comment id together with the current uid; DeleteCommentCallback handles the
         * response.
         */
        void deleteComment(String id) {
            Map<String, String> params = new HashMap<>();
            params.put("id", id);
            params.put("uid", currentUid);
            HttpClient.postAsync("http://www.service.example/app/topic/delComment", HttpClient.getRequestParams(params), new DeleteCommentCallback
                    (this));
        }

        /**
         * Sends the current uid and topic id; the like state and count change only through
         * PraiseTopicCallback.
         */
        private void praiseTopic() {
            Map<String, String> map = new HashMap<>();
            map.put("uid", String.valueOf(currentUid));
            map.put("topic_id", topicId);
            HttpClient.postAsync("http://www.service.example/app/topic/praise", HttpClient.getRequestParams(map),
                    new PraiseTopicCallback(this));
        }


    }

    /**
     * Static, so it holds no reference to the fragment. All header views are looked up once here
     * and reused on rebind.
     */
    static class TopicHeaderViewHolder extends BaseViewHolder2 {
        TextView moneyText;
        TextView serviceTimeText;
        TextView userNameText;
        TextView timeText;
        Button showOrderButton;
        RelativeLayout showOrderLayout;

        LinearLayout popArea;

        ImageView topicBgImage;
        TextView authorText;
        ImageView showVLabel;
        TextView topicText;
        RelativeLayout topicLayout;
        RelativeLayout shareLayout;
        RelativeLayout likeLayout;
        TextView likeText;
        RelativeLayout secretToLayout;
        ImageView alphaBlack;
        TextView noneDataText;

        public TopicHeaderViewHolder(View view) {
            super(view);
            moneyText = (TextView) view.findViewById(R.id.tvMoney);
            serviceTimeText = (TextView) view.findViewById(R.id.tvServiceTime);
            userNameText = (TextView) view.findViewById(R.id.tvUserName);
            timeText = (TextView) view.findViewById(R.id.tvTime);
            showOrderButton = (Button) view.findViewById(R.id.btnShowOrder);
            showOrderLayout = (RelativeLayout) view.findViewById(R.id.show_order);

            popArea = (LinearLayout) view.findViewById(R.id.popArea);

            topicBgImage = (ImageView) view.findViewById(R.id.topicBgImg);
            authorText = (TextView) view.findViewById(R.id.home_page_author);

            showVLabel = (ImageView) view.findViewById(R.id.show_v_label);
            topicText = (TextView) view.findViewById(R.id.topicText);
            topicLayout = (RelativeLayout) view.findViewById(R.id.topicLayout);

            shareLayout = (RelativeLayout) view.findViewById(R.id.shareTextLy);
            likeLayout = (RelativeLayout) view.findViewById(R.id.likeTextLy);
            likeText = (TextView) view.findViewById(R.id.likeText);

            secretToLayout = (RelativeLayout) view.findViewById(R.id.secretToTextLy);
            alphaBlack = (ImageView) view.findViewById(R.id.alphaBlack);
            noneDataText = (TextView) view.findViewById(R.id.tvNoneData);
        }
    }

    //评论的viewholder
    class CommentViewHolder extends BaseViewHolder2 {
        RelativeLayout voiceLayout; //语音的layout
        RelativeLayout voiceRootLayout; //包含语音部分的layout
        TextView voiceText;
        TextView voiceTime;//语音的时间
        XCRoundRectImageView avatar; //头像
        TextView replyName; //名字
        TextView replyContent; //回复内容
        TextView replyTime; //回复时间
        LinearLayout replyLayout;
        TextView replyName2; //评论的名字
        TextView replyContent2; //评论的内容
        ImageView vLabel; //加V标志
        ImageView voiceIcon;

        LinearLayout zanLayout; //赞的layout
        ImageView secretImage; //私信标志
        TextView deleteText; //删除按钮
        ImageView zanImage; //赞的标志
        TextView zanText; //赞的文字

        RelativeLayout typeLayout; //评论的类型的layout，一般包括评论，和最新评论
        ImageView typeBack; //相当于评论类型的背景框
        TextView typeText;//评论的类型：最新评论，评论等类型

        RelativeLayout mineReplyLayout; //我的回复的父layout

        public CommentViewHolder(View view) {
            super(view);
            voiceLayout = (RelativeLayout) view.findViewById(R.id.rl_voice);
            voiceText = (TextView) view.findViewById(R.id.tv_voice);
            voiceTime = (TextView) view.findViewById(R.id.tvTime);
            avatar = (XCRoundRectImageView) view.findViewById(R.id.thumb);
            replyName = (TextView) view.findViewById(R.id.user_reply_name);
            replyContent = (TextView) view.findViewById(R.id.user_reply_content);
            replyTime = (TextView) view.findViewById(R.id.user_reply_time);
            replyLayout = (LinearLayout) view.findViewById(R.id.are_reply);
            replyName2 = (TextView) view.findViewById(R.id.user_reply_name2);
            replyContent2 = (TextView) view.findViewById(R.id.user_reply_content2);
            vLabel = (ImageView) view.findViewById(R.id.vLabel);
            voiceIcon = (ImageView) view.findViewById(R.id.iv_voice);
            voiceRootLayout = (RelativeLayout) view.findViewById(R.id.rlVoice);
            zanLayout = (LinearLayout) view.findViewById(R.id.are_zan);
            secretImage = (ImageView) view.findViewById(R.id.secretText);
            deleteText = (TextView) view.findViewById(R.id.del_comment);
            zanText = (TextView) view.findViewById(R.id.zan_text);
            zanImage = (ImageView) view.findViewById(R.id.img_zan);

            typeLayout = (RelativeLayout) view.findViewById(R.id.comemt_type);
            typeBack = (ImageView) view.findViewById(R.id.comet_type_back);
            typeText = (TextView) view.findViewById(R.id.comet_type_text);

            mineReplyLayout = (RelativeLayout) view.findViewById(R.id.mine_reply_are);
        }

    }

    /**
     * 满足分页加载数据的接口
     */
    class CommentDataSource implements PagedDataSource<CommentItem> {
        final TopicDetailFragement fragment = TopicDetailFragement.this;

        @Override
        public List<CommentItem> getPage(int offset, int limit) {
            return null;
        }

        @Override
        public void loadPage(final int offset, int limit, final DataCallback<List<CommentItem>> callback) {
            Map<String, String> params = new HashMap<>();
            params.put("topic_id", topicId);
            params.put("uid", Account.getInstance().getUid());
            params.put("page", String.valueOf(offset));
            params.put("pageSize", String.valueOf(limit));
            HttpClient.postAsync("http://www.service.example/app/topic/commentListV17", HttpClient.getRequestParams(params),
                    new CommentListCallback2(this, offset, callback));
        }
    }

}
