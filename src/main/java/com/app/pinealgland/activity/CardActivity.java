/*
 * Shows a paged, pull-up-to-load list of user cards: a client list or a follow list, chosen by the
 * integer "type" extra (2001 or 2002, as sent by CardSelectActivity.openCards). onCreate reads the
 * extras, binds the header views, and then builds the list. CardAdapter pulls pages of 20 from
 * CardDataSource, which posts the page number and the logged-in account's uid to the URL picked by
 * type. Each row shows the user's avatar and name and hands its entity to CardSendClickListener.
 * The list view and adapter are static fields, so refresh works on whichever ones the most
 * recently created instance assigned.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.FollowUserEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.logic.user.UserViewHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardActivity extends BaseActivity{
    int type;
    String uid;
    String userType;
    static CardAdapter adapter;
    private String title;
    private TextView titleView;
    View kehuArea;
    View guanzhuArea;
    private View backBtn;
    static PullToRefreshListView listView;
    ProgressBar loadingBar;
    List<FollowUserEntity> cards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);

        // Extras come from the launching Intent; type falls back to -1 when absent, which matches
        // neither case in CardDataSource.loadPage.
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", -1);
        userType = getIntent().getStringExtra("userType");
        uid = getIntent().getStringExtra("uid");
        cards = new ArrayList<FollowUserEntity>();
        // Must run before titleView.setText below, because titleView is only looked up inside this
        // call.
        checkKeyboardHeight();
        createLoadingDialog();
        titleView.setText(title);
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

    /**
     * Binds the header views by id. The back button is cast to ImageView, so the layout's backBtn
     * must be an ImageView or the cast throws ClassCastException.
     */
    private void checkKeyboardHeight() {
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        titleView = (TextView) findViewById(R.id.head);
        backBtn = findViewById(R.id.backBtn);
        kehuArea = findViewById(R.id.kehu);
        guanzhuArea = findViewById(R.id.guanzhu);
        ((ImageView)findViewById(R.id.backBtn)).setOnClickListener(new CardCloseClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A field initializer, so this listener exists before onCreate runs, and every refresh call
     * passes this same instance.
     */
    PagedListAdapter.PageLoadListener loadListener = new CardLoadCallback(this);

    private void createLoadingDialog() {
        listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        // In pull-up mode only a pull from the bottom of the list triggers CardRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        listView.setOnRefreshListener(new CardRefreshListener(this));
        // postAtTime takes an absolute uptimeMillis value, and the device has been up for longer
        // than one second. The runnable is therefore queued to run at once, on the next pass of
        // the main looper, which comes after this method returns and after adapter has been
        // assigned.
        new Handler().postAtTime(new CardRefreshRunnable(this),1000);


        // 20 is the page size handed to PagedListAdapter.
        adapter = new CardAdapter(this, 20);

        listView.setAdapter(adapter);
    }

    /**
     * Shows the refreshing indicator, then asks the adapter to reload asynchronously, reporting
     * through loadListener. Both calls go through the static fields.
     */
    final void refresh() {
        listView.setRefreshing();
        adapter.refleshAsync(loadListener);
    }

    class CardAdapter extends PagedListAdapter {
        final CardActivity activity = CardActivity.this;

        public CardAdapter(Context context, int pageSize) {
			super(context, pageSize);
		}

		@Override
        protected int getLayoutId(int position) {
            return R.layout.item_card_select;
        }
       
        protected CardViewHolder createHolder(View convertView, int position) {
            return new CardViewHolder(convertView,getContext(),position);
        }

        /**
         * A new click listener holding this row's entity is set on every bind, so a recycled row
         * always acts on the card it currently shows.
         */
        protected void bindCard(CardViewHolder holder, FollowUserEntity card, int position) {
            loadAvatar(card.getFuid(), holder);
            holder.nameLabel.setText(card.getFusername());
            holder.msgLayout.setOnClickListener(new CardSendClickListener(this,card));
        }

        @Override
        protected void bindViewHolder(BaseViewHolder2 holder,
                Object item, int position) {
            bindCard((CardViewHolder) holder, (FollowUserEntity)item, position);
        }


        @Override
        protected BaseViewHolder2 createViewHolder(View convertView, int position) {
            return createHolder(convertView,position);
        }

		@Override
		protected PagedDataSource<FollowUserEntity> createDataSource() {
			return new CardDataSource();
		}

    }

    // avatar path is bucketed by uid modulo 255
    private void loadAvatar(String uid, CardViewHolder holder2) {
        // Example: uid "1000" gives 1000 % 255 = 235 and the path "235/1000/normal.png". A uid
        // that is not a decimal number makes parseLong throw NumberFormatException.
        UserViewHelper.loadImageForUser(uid, Long.parseLong(uid) % 255 + "/" + uid + "/normal.png", holder2.avatar);
    }

    class CardDataSource implements PagedDataSource<FollowUserEntity>{
        final CardActivity activity = CardActivity.this;

        @Override
        public void loadPage(final int start, final int offset, final DataCallback<List<FollowUserEntity>> callback) {
            String url = "";
            // Only the two type values set by CardSelectActivity.openCards select a URL.
            switch (type){
                case 2001:// 客户列表
                    url = "http://www.app.example/app/newUser/clientCard";
                    break;
                case 2002:// 关注列表
                    url = "http://www.app.example/app/newUser/followCard";
                    break;
                default:
                    break;
            }
            Map<String, String> params = new HashMap<>();
            // The uid sent is the logged-in account's, not the "uid" extra read in onCreate, and
            // start is sent as the page number. The reply goes to CardQueryCallback, which wraps
            // the caller's callback.
            params.put("uid", Account.getInstance().getUid());
            params.put("page", String.valueOf(start));
            HttpClient.postAsync(url, HttpClient.getRequestParams(params), new CardQueryCallback(this,callback));
        }

        @Override
        public List<FollowUserEntity> getPage(final int offset, final int count) {
            return null;
        }
    }

    /**
     * Holds the thumb, name and msg_layout views of one item_card_select row. The context and
     * position arguments are not stored.
     */
    class CardViewHolder extends BaseViewHolder2{
        ImageView avatar;
        TextView nameLabel;
        View msgLayout;
        public CardViewHolder(View convertView, Context context,int position) {
            super(convertView);
            avatar = (ImageView) convertView.findViewById(R.id.thumb);
            nameLabel = (TextView) convertView.findViewById(R.id.nameLabel);
            msgLayout = convertView.findViewById(R.id.msg_layout);
        }
    }
}
