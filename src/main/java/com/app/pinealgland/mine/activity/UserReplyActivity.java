/*
 * Shows a paged, pull-to-refresh list of comments for one uid, or for a live item when the
 * zhiboReply extra is present, filtered by a type chosen with five tab buttons. The data source is
 * static and holds no reference to the activity. It reads the static uid, liveReply and replyType
 * to build each request, so onCreate and onResume must set them before a load, and each tab click
 * must set replyType before reloadData queues a refresh. When binding each comment, the adapter
 * compares uid with the signed-in account to decide whether the viewer may reply.
 */
package com.app.pinealgland.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentEntity2;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.widget.CircleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ResourceAsColor")
public class UserReplyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed to ReplyAdapter as its page size.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * These static fields are shared by every instance. The adapter and data source read uid,
     * liveReply and replyType, so opening this screen again replaces them; each instance sets
     * them back to its own values in onResume.
     */
    static String uid;
    private List<Button> tabButtons = new ArrayList<>();

    /**
     * 有没有直播评论
     */
    private static String liveReply;
    /**
     * These static view references are rebound in onCreate and again in onResume, so they point at
     * the views of whichever instance was resumed last.
     */
    static LinearLayout emptyArea;
    static PullToRefreshListView listView;
    static TextView userNumText;
    Button tabButton1;
    Button tabButton2;
    Button tabButton3;
    Button tabButton4;
    Button tabButton5;
    RelativeLayout categoryBar;
    public static TextView changeReply;
    public static TextView replyBtn;
    ReplyAdapter adapter;
    ProgressBar loadingBar;
    PagedListAdapter.PageLoadListener itemListener = new UserReplyLoadCallback(this);

    /**
     * Sent as the type parameter of each request. The tabs set 4, 3, 2, 1 and 0, from the first
     * tab to the fifth; the starting value 4 matches the first tab.
     */
    private static int replyType = 4;

    /**
     * This screen's own type, kept while paused so replyType can be set back in onResume.
     */
    private int screenReplyType = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_reply);
        // uid and liveReply are read before the list is built, so the first load asks for the
        // right target.
        uid = getIntent().getStringExtra("uid");
        liveReply = getIntent().getStringExtra("zhiboReply");
        emptyArea = (LinearLayout) findViewById(R.id.empty_reply_area);
        userNumText = (TextView) findViewById(R.id.evaluate_userNum);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        ImageView backBtn = (ImageView) findViewById(R.id.backBtn);
        initTabs();
        backBtn.setOnClickListener(new UserReplyCloseClickListener(this));
        initListView();
        // postAtTime reads 1000 as a SystemClock.uptimeMillis value, which has already passed by
        // the time the app is running. The runnable is therefore queued on the main looper and
        // runs after onCreate, including initHeader, has returned.
        new Handler().postAtTime(new UserReplyRefreshRunnable(this), 1000);
        initHeader();
    }

    /**
     * The Intent carries only uid. With no zhiboReply extra, the screen uses the non-live comment
     * list and keeps the 评价 title.
     */
    public static Intent getstartIntent(Context mContext, String uid) {
        Intent intent = new Intent(mContext, UserReplyActivity.class);
        intent.putExtra("uid", uid);
        return intent;
    }

    private void initTabs() {
        categoryBar = (RelativeLayout) findViewById(R.id.evaluate_catogory);
        tabButton1 = (Button) findViewById(R.id.button);
        tabButton2 = (Button) findViewById(R.id.button3);
        tabButton3 = (Button) findViewById(R.id.button4);
        tabButton4 = (Button) findViewById(R.id.button5);
        tabButton5 = (Button) findViewById(R.id.button6);
        // The tabs are collected here so that setButtonBg can reset all five before highlighting
        // the chosen one.
        tabButtons.add(tabButton1);
        tabButtons.add(tabButton2);
        tabButtons.add(tabButton3);
        tabButtons.add(tabButton4);
        tabButtons.add(tabButton5);

        categoryBar.setVisibility(View.VISIBLE);
        tabButton1.setOnClickListener(this);
        tabButton2.setOnClickListener(this);
        tabButton3.setOnClickListener(this);
        tabButton4.setOnClickListener(this);
        tabButton5.setOnClickListener(this);
    }

    private void initHeader() {
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.app_header);
        titleLayout.findViewById(R.id.btn_back)
                .setOnClickListener(new UserReplyBackClickListener(this));
        TextView title = (TextView) titleLayout.findViewById(R.id.tv_title);
        title.setText("评价");
        // Any non-null zhiboReply switches the title to 课程评价. The same null test makes
        // ReplyDataSource choose the live endpoint.
        if (liveReply != null) {
            title.setText("课程评价");
        }
        ImageView rightArea = (ImageView) titleLayout.findViewById(R.id.img_right);
        rightArea.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Writes this instance's uid, liveReply and replyType back into the shared statics and
        // rebinds the static views, because another instance may have overwritten them while this
        // one was paused.
        uid = getIntent().getStringExtra("uid");
        liveReply = getIntent().getStringExtra("zhiboReply");
        replyType = screenReplyType;
        emptyArea = (LinearLayout) findViewById(R.id.empty_reply_area);
        userNumText = (TextView) findViewById(R.id.evaluate_userNum);
        listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Captured at pause because a tab click may have changed replyType at any time before it.
        screenReplyType = replyType;
        MobclickAgent.onPause(this);
    }

    /**
     * 重新加载列表数据
     */
    final void reloadData() {
        // Timing works as in onCreate: the refresh runs after the current click handler returns,
        // by which point replyType already holds the new tab's value.
        new Handler().postAtTime(new UserReplyRefreshStarter(this), 1000);
    }


    private void initListView() {
        listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new UserReplyRefreshListener(this));
        // The adapter takes this activity as its context and gets its pages from the
        // ReplyDataSource that createDataSource returns.
        adapter = new ReplyAdapter(this, PAGE_SIZE);
        listView.setAdapter(adapter);


    }

    // 用固定的测试数据提交一条评论
    private void postTestComment() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "10194");
        map.put("username", "公共场合");
        map.put("serve_uid", "10197");
        map.put("detail", "滴答滴答滴答的");
        map.put("score", "2");
        map.put("reply_id", "0");
        map.put("oid", "147");
        HttpClient.postAsync("http://www.app-host.example/app/comment/add", HttpClient.getRequestParams(map), new UserReplyLogCallback(this));
    }

    /**
     * A static nested class, so it reaches the screen's state only through the statics uid,
     * liveReply and replyType.
     */
    static class ReplyAdapter extends PagedListAdapter<CommentEntity2, ReplyViewHolder> {

        public ReplyAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected PagedDataSource<CommentEntity2> createDataSource() {
            return new ReplyDataSource();
        }

        @Override
        protected int getLayoutId(int type) {
            return R.layout.item_user_reply;
        }

        @Override
        protected void bindViewHolder(ReplyViewHolder holder, CommentEntity2 item, int position) {
            holder.contentText.setText(item.getContent());
            holder.nameText.setText(item.getUsername());
            holder.timeText.setText(item.getTime());
            // Scores arrive as strings and are halved for the rating bar, so "8" gives a rating of
            // 4.0 and "3" gives 1.5. A non-numeric score throws NumberFormatException.
            holder.ratingBar.setRating(Float.parseFloat(item.getScore())/2);
            // The owner is viewing their own comments, and may reply, when uid equals the
            // signed-in account's uid. uid must not be null here, because equals is called on it.
            if (!uid.equals(Account.getInstance().getUid())) {
                //查看他人的评价
                holder.replyText.setVisibility(View.GONE);
                // For other viewers, the reply area appears only when a reply exists. getReply
                // must not be null, because equals is called on its result.
                if (item.getReply().equals("")) {
                    holder.replyArea.setVisibility(View.GONE);
                } else {
                    holder.replyArea.setVisibility(View.VISIBLE);
                    holder.consultantReplyText.setText(item.getReply());
                }

            } else {
                //本人查看，可回复
                if (TextUtils.isEmpty(item.getReply())) {
                    holder.replyArea.setVisibility(View.GONE);
                    holder.replyText.setVisibility(View.VISIBLE);
                } else {
                    holder.replyArea.setVisibility(View.VISIBLE);
                    holder.consultantReplyText.setText(item.getReply());
                    holder.replyText.setVisibility(View.GONE);
                }
            }
            // Each bind starts a new load of the commenter's small avatar into this holder's image
            // view.
            Picasso.with(getContext()).load(item.getUser().getPic().getSmall()).into(holder.thumb);

            // The listeners are set on every bind so that a recycled holder acts on the item it
            // now shows, not the one it held before.
            holder.mineReplyArea.setOnClickListener(new UserReplyZoneClickListener(this, item));

            holder.replyText.setOnClickListener(new ReplyClickListener(this, holder, item));

        }

        @Override
        protected ReplyViewHolder createViewHolder(View view, int viewType) {
            return new ReplyViewHolder(view);
        }
    }

    /**
     * Looks up each row view once per inflated layout, so bindViewHolder does no id lookups.
     */
    static class ReplyViewHolder extends BaseViewHolder2 {
        CircleImageView thumb;
        TextView nameText;
        TextView contentText;
        TextView timeText;
        TextView consultantReplyText;
        TextView replyText;
        RatingBar ratingBar;
        LinearLayout replyArea;
        RelativeLayout mineReplyArea;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            thumb = (CircleImageView) itemView.findViewById(R.id.thumb);
            nameText = (TextView) itemView.findViewById(R.id.user_reply_name);
            contentText = (TextView) itemView.findViewById(R.id.user_reply_content);
            timeText = (TextView) itemView.findViewById(R.id.user_reply_time);
            replyText = (TextView) itemView.findViewById(R.id.user_reply);
            consultantReplyText = (TextView) itemView.findViewById(R.id.consultant_reply);
            ratingBar = (RatingBar) itemView.findViewById(R.id.user_reply_rating_bar);
            mineReplyArea = (RelativeLayout) itemView.findViewById(R.id.mine_reply_are);
            replyArea = (LinearLayout) itemView.findViewById(R.id.are_reply);
        }


    }

    /**
     * Serves pages only through the asynchronous loadPage; getPage returns null.
     */
    static class ReplyDataSource implements PagedDataSource<CommentEntity2> {

        @Override
        public List<CommentEntity2> getPage(int page, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(final int page, final int pageSize, final DataCallback<List<CommentEntity2>> callback) {
            String url = "http://www.app-host.example/app/comment/listByTheme";
            Map<String, String> map = new HashMap<>();
            // For a live item, the uid value is sent as liveId to the live comment endpoint;
            // otherwise it is sent as uid. Both requests also carry type, page and pageSize. For
            // example, page 2 under the third tab with pageSize 20 sends type=2, page=2 and
            // pageSize=20.
            if (liveReply!=null){
                url = "http://www.app-host.example/app/live/commentList";
                map.put("liveId",uid);
            }else {
                map.put("uid", uid);
            }
            map.put("type", replyType + "");
            map.put("page", String.valueOf(page));
            map.put("pageSize", String.valueOf(pageSize));
            // ReplyListCallback receives the caller's callback and the page number along with this
            // source.
            HttpClient.postAsync(url, HttpClient.getRequestParams(map), new ReplyListCallback(this,callback,page));
        }
    }


    @Override
    public void onClick(View view) {
        // Each tab highlights itself, sets replyType and asks for a reload. replyType is set
        // before reloadData, and the queued refresh reads it only when it runs.
        switch (view.getId()) {
            case R.id.button:
                setButtonBg(tabButton1);
                replyType = 4;
                reloadData();
                break;
            case R.id.button3:
                setButtonBg(tabButton2);
                replyType = 3;
                reloadData();
                break;
            case R.id.button4:
                setButtonBg(tabButton3);
                replyType = 2;
                reloadData();
                break;
            case R.id.button5:
                setButtonBg(tabButton4);
                replyType = 1;
                reloadData();
                break;
            case R.id.button6:
                setButtonBg(tabButton5);
                replyType = 0;
                reloadData();
                break;

            default:
                break;
        }
    }

    public void setButtonBg(Button currentBtn) {
        // Resets every tab to the grey background with #999999 text, then gives currentBtn the
        // other background and white text, so exactly one tab is highlighted after each call.
        for (int i = 0; i < tabButtons.size(); i++) {
            Button btn = tabButtons.get(i);
            btn.setBackgroundResource(R.drawable.bg_round_grey);
            btn.setTextColor(Color.parseColor("#999999"));
        }
        currentBtn.setBackgroundResource(R.drawable.bg_round_3dcdd8);
        currentBtn.setTextColor(Color.WHITE);
    }
}
