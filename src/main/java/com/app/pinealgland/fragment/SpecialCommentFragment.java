/*
 * Shows a pageable list of album comments and a text box for posting a new comment or reply. The
 * list adapter pages data from a remote comment list, twenty items a page, through a data source
 * that posts asynchronously and hands results to a callback. A pull at the bottom of the list, a
 * scroll, typing and a layout-change listener drive the rest through separate listener classes. On
 * send, the typed text, the album id and uid read from SpecialDetailsActivity statics, and the
 * current replyId are posted together.
 */
package com.app.pinealgland.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.SpecialDetailsActivity;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.CommentItemEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.model.User;
import com.app.pinealgland.utils.DataUtil;
import com.app.pinealgland.widget.XCRoundRectImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialCommentFragment extends BaseFragment {

    // 评论View
    PullToRefreshListView refreshListView;
    CommentAdapter commentAdapter;
    PagedListAdapter.PageLoadListener itemListener = new CommentRefreshCallback(this);

    // 评论输入框
    EditText commentInput;
    Button sendButton;
    RelativeLayout rootLayout;
    boolean inputActive;
    boolean isKeyboardVisible = false;

    private int screenHeight = 0;
    private int keyboardThreshold = 0;
    public static final String OPEN_LAYOUT = "open_layout";
    public static final String CLOSE_LAYOUT = "close_layout";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_special_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A third of the display height is the cut-off kept for the layout listener, e.g. 1920 px
        // gives 640 px.
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        keyboardThreshold = screenHeight / 3;
        commentInput = (EditText) view.findViewById(R.id.ed_comment);
        sendButton = (Button) view.findViewById(R.id.btn_release);
        rootLayout = (RelativeLayout) view.findViewById(R.id.fragment_layout);
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.ptrListView);
        // Only a pull from the bottom of the list fires the refresh listener.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        commentAdapter = new CommentAdapter(getActivity(), 20);
        refreshListView.setAdapter(commentAdapter);
        refreshListView.setOnRefreshListener(new CommentPullListener(this));
        refreshListView.setOnScrollListener(new CommentScrollListener(this));
        commentInput.setHint("我有话要说...");
        commentInput.setOnClickListener(new EmptyClickListener(this));
        commentInput.addTextChangedListener(new CommentTextWatcher3(this));
        // The send button starts disabled, so an empty box cannot be posted before any typing.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(new HideKeyboardClickListener(this));

        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        // A view holds one click listener, so this call replaces the one set a few lines above.
        sendButton.setOnClickListener(new HideKeyboardAndResetClickListener(this));

        // The first page is requested once the view exists.
        reloadData();
    }

    @Override
    public void hideKeyBoard() {
        // peekDecorView returns null while the window has no decor yet, and then there is no
        // window token to hide the keyboard from.
        View v = getActivity().getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void reloadData() {
        // A Handler made with no looper binds to the calling thread's looper, here the main
        // thread.
        Handler handler = new Handler();
        // postAtTime takes an absolute SystemClock.uptimeMillis time, not a delay; a time already
        // passed runs the runnable on the next turn of the queue.
        handler.postAtTime(new CommentRefreshRunnable(this), 1000);

    }

    /**
     * Sent as reply_id with every post; it starts as "0".
     */
    String replyId = "0";

    // Sends the typed comment (as a reply to replyId) for the current album
    final void createProgressDialog() {
        // The button is disabled before the request so a second tap cannot send the same comment
        // while the post is in flight.
        sendButton.setEnabled(false);
        Map<String, String> maps = new HashMap<>();
        maps.put("content", commentInput.getText().toString());
        maps.put("album_id", SpecialDetailsActivity.id);
        maps.put("album_uid", SpecialDetailsActivity.uid);
        maps.put("reply_id", replyId);
        AppLogger.error(maps.toString());
        HttpClient.postAsync("http://www.host.example/app/live/addAlbumComment", HttpClient.getRequestParams(maps), new CommentPostCallback3(this));
    }

    /**
     * Supplies pages only through the asynchronous loadPage; getPage returns null.
     */
    class CommentDataSource implements PagedDataSource<CommentItemEntity> {
        final SpecialCommentFragment fragment = SpecialCommentFragment.this;

        @Override
        public List<CommentItemEntity> getPage(int startIndex, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(int startIndex, int pageSize, DataCallback<List<CommentItemEntity>> callback) {
            Map map = new HashMap();
            map.put("id", SpecialDetailsActivity.id);
            map.put("page", startIndex + "");
            map.put("pageSize", pageSize + "");
            HttpClient.postAsync("http://www.host.example/app/live/albumCommentList", HttpClient.getRequestParams(map), new CommentListCallback(this, callback));
        }
    }

    /**
     * Binds each comment to one row layout, with a data source built fresh by createDataSource.
     */
    class CommentAdapter extends PagedListAdapter<CommentItemEntity, BaseViewHolder2> {
        final SpecialCommentFragment fragment = SpecialCommentFragment.this;

        public CommentAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected PagedDataSource<CommentItemEntity> createDataSource() {
            return new CommentDataSource();
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.item_need_comment;
        }

        @Override
        protected BaseViewHolder2 createViewHolder(View view, int viewType) {
            return new CommentViewHolder(view);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void bindViewHolder(BaseViewHolder2 holder, CommentItemEntity itemEntity, int position) {
            // Rows are recycled, so every field that can vary is set on each bind.
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            // 个人回复
            commentViewHolder.replyContainer.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(User.getUserPic(itemEntity.getUid(), "big.png")).into(commentViewHolder.avatarView);
            commentViewHolder.replyNameView.setText(itemEntity.getUsername());
            commentViewHolder.replyContentView.setText(itemEntity.getContent());
            // isV values "0", "1" and "2" each pick a level icon; any other value leaves the icon
            // untouched.
            if (itemEntity.getIsV().equals("0")) {
                commentViewHolder.levelIcon.setImageResource(R.drawable.ic_level_0);
            } else if (itemEntity.getIsV().equals("1")) {
                commentViewHolder.levelIcon.setImageResource(R.drawable.ic_level_1);
            } else if (itemEntity.getIsV().equals("2")) {
                commentViewHolder.levelIcon.setImageResource(R.drawable.ic_level_2);
            }
            // time must be a decimal long string, or parseLong throws a NumberFormatException.
            commentViewHolder.replyTimeView.setText(DataUtil.getStandardDate(Long.parseLong(itemEntity.getTime())));

            // Both branches set the nested reply area's visibility, so a recycled row never shows
            // a stale reply.
            if (itemEntity.getReply() == null) {
                commentViewHolder.replyLayout.setVisibility(View.GONE);
            } else {
                commentViewHolder.subReplyNameView.setText(itemEntity.getReply().getUsername());
                commentViewHolder.subReplyContentView.setText(" 回复：" + itemEntity.getReply().getContent());
                commentViewHolder.replyLayout.setVisibility(View.VISIBLE);
            }
            // 评论区回复监听
            commentViewHolder.replyContentView.setOnClickListener(new ReplyCommentClickListener(this, itemEntity));
            commentViewHolder.replyLayout.setOnClickListener(new ReplySubCommentClickListener(this, itemEntity));
            commentViewHolder.avatarView.setOnClickListener(new ChatClickListener(this, itemEntity));
        }
    }

    /**
     * Looks up each row view once when the row is inflated, so binding does no findViewById calls.
     */
    class CommentViewHolder extends BaseViewHolder2 {

        XCRoundRectImageView avatarView;
        TextView replyNameView;
        TextView replyContentView;
        TextView replyTimeView;
        LinearLayout replyLayout;
        TextView subReplyNameView;
        TextView subReplyContentView;
        ImageView levelIcon;
        RelativeLayout replyContainer;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = (XCRoundRectImageView) itemView.findViewById(R.id.thumb);
            replyNameView = (TextView) itemView.findViewById(R.id.user_reply_name);
            replyContentView = (TextView) itemView.findViewById(R.id.user_reply_content);
            replyTimeView = (TextView) itemView.findViewById(R.id.user_reply_time);
            replyLayout = (LinearLayout) itemView.findViewById(R.id.are_reply);
            subReplyNameView = (TextView) itemView.findViewById(R.id.user_reply_name2);
            subReplyContentView = (TextView) itemView.findViewById(R.id.user_reply_content2);
            levelIcon = (ImageView) itemView.findViewById(R.id.vLabel);
            replyContainer = (RelativeLayout) itemView.findViewById(R.id.mine_reply_are);
        }
    }

}
