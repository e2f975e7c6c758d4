/*
 * Lists all comments on one article in a paged pull-to-refresh list and posts new comments or
 * replies. onCreate wires the header, the input box and the list, then posts a refresh task. The
 * adapter pulls its pages through CommentDataSource, which reads the topic id from a static field.
 * Sending a comment fires the request and adds a local copy to the list at once, so it appears
 * before any reload.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.CommentEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.DataUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LongStoryCommentActivity extends BaseActivity {

    private List<CommentEntity> comments = new ArrayList<CommentEntity>();
    /**
     * Static so the static CommentDataSource can read it; every instance shares it, so all loads
     * use the topic of the screen created last.
     */
    private static String topicId;
    /**
     * When non-empty, the next sent comment is posted as a reply to this id, and sendComment
     * clears it after that one use.
     */
    static String replyId;
    PullToRefreshListView listView;
    CommentAdapter adapter;
    /**
     * Listener handed to every adapter reload that refresh starts.
     */
    PagedListAdapter.PageLoadListener refreshCallback = new CommentListListener(this);
    ProgressBar loadingBar;
    EditText commentInput;
    Button releaseButton;
    TextView emptyView;
    static String content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_comment);
        // Must be set before the list loads, since CommentDataSource reads it for every page
        // request.
        topicId = this.getIntent().getStringExtra("topic_id");
        createLoadingDialog();
        initList();
        // The first load does not run inside onCreate; the task is queued on the main thread and
        // runs after onCreate returns.
        new Handler().postAtTime(new LongStoryCommentRefreshTask(this),1000L);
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
    }
    private void createLoadingDialog() {
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        initHeader();
        initInput();
    }
    private void initHeader() {
        RelativeLayout header = (RelativeLayout) findViewById(R.id.app_header);
        // The header's back button finishes the screen through FinishClickListener2, and the
        // header's right-hand image is hidden.
        header.findViewById(R.id.btn_back).setOnClickListener(new FinishClickListener2(this));
        TextView title = ((TextView) header.findViewById(R.id.tv_title));
        title.setText("全部评论");
        ((ImageView) header.findViewById(R.id.img_right)).setVisibility(View.GONE);
    }

    private void initInput() {
        RelativeLayout input = (RelativeLayout) findViewById(R.id.layout_input);
        commentInput = (EditText) input.findViewById(R.id.ed_comment);
        releaseButton = (Button) input.findViewById(R.id.btn_release);
        // The input takes focus right away, so the user can type without tapping it first.
        commentInput.setFocusable(true);
        commentInput.setFocusableInTouchMode(true);
        commentInput.requestFocus();

        // CommentTextWatcher receives this activity and follows edits to the input;
        // SendCommentClickListener handles the release button.
        commentInput.addTextChangedListener(new CommentTextWatcher(this));
        releaseButton = (Button) findViewById(R.id.btn_release);
        releaseButton.setOnClickListener(new SendCommentClickListener(this));
    }

    private void initList() {
        listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        listView.setOnRefreshListener(new CommentPullListener(this));
        listView.setOnItemClickListener(new CommentItemClickListener(this));
        // Pages of 20 comments, each requested from CommentDataSource by the adapter.
        adapter = new CommentAdapter(this, 20);
        listView.setAdapter(adapter);
    }

    @Override
    public void hideKeyBoard() {
        super.hideKeyBoard();
    }

    private boolean hasReplyId(){
        // Null and empty both count as having no reply target.
        return (!TextUtils.isEmpty(replyId));
    }
    /**
     * Posts uid, topic_id and content, then appends a locally built comment without waiting for
     * the reply. String.valueOf turns a null content into the text "null". The local entry takes
     * the account's picture, name and uid, and the current time in seconds formatted by DataUtil
     * as its add time; because its uid matches the account, its row hides the chat icon.
     */
    final void sendComment(final String content) {
        Map<String, String>  requestParams = new HashMap<>();
        requestParams.put("uid", String.valueOf(Account.getInstance().getUid()));
        requestParams.put("topic_id", topicId);
        requestParams.put("content", String.valueOf(content));
        if(hasReplyId()){
            // The reply target is used once and then cleared, so later comments go out as plain
            // comments until a new target is set.
            requestParams.put("reply_id",replyId);
            replyId="";
        }
        HttpClient.postAsync("http://www.storyapp.example/app/topic/addComment", HttpClient.getRequestParams(requestParams), new CommentPostCallback(this));

        // show the new comment right away without waiting for a reload
        CommentEntity c = new CommentEntity();
        c.setContent(content);
        CommentEntity.UserInfo info = new CommentEntity.UserInfo();
        info.setPic(Account.getInstance().getPic());
        info.setName(Account.getInstance().getUsername());
        c.setUserInfo(info);
        c.setAddTime(DataUtil.format(System.currentTimeMillis()/1000L));
        c.setUid(Account.getInstance().getUid());
        // The entry goes into both the local list and the adapter, and the adapter's copy is the
        // one the list shows.
        comments.add(c);
        adapter.addItem(c);
    }
    final void refresh() {
        // Shows the pull indicator, then starts an asynchronous reload that reports to
        // refreshCallback.
        listView.setRefreshing();
        adapter.refleshAsync(refreshCallback);
    }
    static class CommentAdapter extends PagedListAdapter<CommentEntity, CommentViewHolder> {
        public CommentAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected PagedDataSource<CommentEntity> createDataSource() {
            return new CommentDataSource();
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_home_in_comment;
        }

        @Override
        protected CommentViewHolder createViewHolder(View view, int viewType) {
            return new CommentViewHolder(view);
        }

        @Override
        protected void bindViewHolder(CommentViewHolder holder, CommentEntity comment, int position) {
            // Comment rows reuse a shared item layout; zanArea, commentTypeArea and louzhuLabel
            // are always hidden here.
            holder.zanArea.setVisibility(View.GONE);
            holder.commentTypeArea.setVisibility(View.GONE);
            holder.contentText.setText(comment.getContent());
            holder.dateLabel.setText(comment.getAddTime());
            holder.louzhuLabel.setVisibility(View.GONE);
            holder.nameLabel.setText(comment.getUserInfo().getName());
            // The chat icon shows only on other users' comments, so no one is offered a chat with
            // themselves.
            if (comment.getUid().equals(Account.getInstance().getUid())) {
                holder.secretIcon.setVisibility(View.GONE);
            } else {
                holder.secretIcon.setVisibility(View.VISIBLE);
            }
            // The chat and zone listeners are rebuilt on every bind, so a recycled row always
            // refers to its current comment.
            holder.secretIcon.setOnClickListener(new ChatClickListener(this, comment));
            // Picasso loads the commenter's small picture into the avatar view.
            Picasso.with(getContext()).load(comment.getUserInfo().getPic().getSmall()).into(holder.avatar);
            holder.avatar.setOnClickListener(new ZoneClickListener(this, comment));
        }
    }
    static class CommentDataSource implements PagedDataSource<CommentEntity> {
        @Override
        public List<CommentEntity> getPage(int page, int pageSize) {
            // There is no synchronous path; pages come only through loadPage.
            return null;
        }

        @Override
        public void loadPage(int page, int pageSize, DataCallback<List<CommentEntity>> callback) {
            Map<String, String> requestData = new HashMap<String, String>();
            // Requests one page of the shared topic's comments using the page number and size the
            // adapter passes in; CommentListCallback2 gets the reply along with the adapter's
            // callback.
            requestData.put("topic_id", topicId);
            requestData.put("page", String.valueOf(page));
            requestData.put("pageSize", String.valueOf(pageSize));
            HttpClient.postAsync("http://www.storyapp.example/app/topic/commentList",HttpClient.getRequestParams(requestData), new CommentListCallback2(this, callback));
        }
    }
    static class CommentViewHolder extends BaseViewHolder2 {
        LinearLayout zanArea;
        RelativeLayout commentTypeArea;
        ImageView avatar;
        TextView nameLabel;
        TextView louzhuLabel;
        TextView dateLabel;
        TextView contentText;
        ImageView secretIcon;

        public CommentViewHolder(View itemView) {
            super(itemView);
            zanArea = (LinearLayout)itemView.findViewById(R.id.are_zan);
            commentTypeArea = (RelativeLayout)itemView.findViewById(R.id.comemt_type);
            avatar = (ImageView)itemView.findViewById(R.id.thumb);
            nameLabel = (TextView)itemView.findViewById(R.id.nameLabel);
            louzhuLabel = (TextView)itemView.findViewById(R.id.louzhuLabel);
            dateLabel = (TextView)itemView.findViewById(R.id.dateLabel);
            contentText = (TextView)itemView.findViewById(R.id.contentText);
            secretIcon = (ImageView)itemView.findViewById(R.id.secretText);
        }
    }
}
