/*
 * Shows the listener's clients as a paged pull-to-refresh list. AccountAdapter pages through
 * AccountDataSource, which posts uid, page and pageSize to MY_ACCOUNT and hands the reply to
 * MyAccListCallback. Pulling down restarts from the first page; pulling up appends the next.
 * Results come back through loadListener for errors and through setRefreshComplete, which ends the
 * pull animation and toggles the empty text. deleteClient posts the client's uid for removal and
 * passes the confirm listener on to OwnerRefreshCallback.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.AccountEntry;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.HttpUrl;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.model.User;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The listener's clients (通讯录, newOrder/myClient). A tap opens the chat, a long press offers to
 * delete the client (newOrder/delClient).
 */
public class MyAccActivity extends BaseActivity {

    private PullToRefreshListView listView;
    private TextView emptyView;
    private AccountAdapter adapter;
    /**
     * Shared by every load. onLoaded does nothing because setRefreshComplete finishes the pull;
     * failures toast the message.
     */
    private final PagedListAdapter.PageLoadListener loadListener = new PagedListAdapter.PageLoadListener() {
        @Override
        public void onLoaded(int count) {
        }

        @Override
        public void onFailed(String message) {
            showToast(message, false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_acc);
        findViewById(R.id.iv_my_acc_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = (TextView) findViewById(R.id.tv_my_acc_empty);
        listView = (PullToRefreshListView) findViewById(R.id.lv_my_acc);
        // BOTH enables the pull up as well as the pull down.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Pages hold 20 clients.
        adapter = new AccountAdapter(this, 20);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarts from the first page.
                adapter.refleshAsync(loadListener);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Appends the next page.
                adapter.queryDataAsync(loadListener);
            }
        });
        // Loads the first page as soon as the screen is built.
        checkKeyboardHeight();
    }

    /**
     * Loads the list again from the first page.
     */
    void checkKeyboardHeight() {
        // Shows the refreshing header before the load starts.
        listView.setRefreshing();
        adapter.refleshAsync(loadListener);
    }

    /**
     * Called by MyAccListCallback once a page arrived (or failed).
     */
    void setRefreshComplete(int count) {
        listView.onRefreshComplete();
        // Read from the adapter after the page arrives, so an empty first page shows the empty
        // text, and so does a failed reload over an empty list.
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    void deleteClient(DeleteClientConfirmListener listener, AccountEntry entry) {
        Map<String, String> params = new HashMap<>();
        // uid is the signed-in listener and fuid is the client to remove.
        params.put("uid", Account.getInstance().getUid());
        params.put("fuid", entry.getUid());
        HttpClient.postAsync(HttpUrl.DELETE_ACCOUNT, HttpClient.getRequestParams(params), new OwnerRefreshCallback(listener));
    }

    class AccountDataSource implements PagedDataSource<AccountEntry> {
        /**
         * The outer activity, reached through the inner class's link.
         */
        final MyAccActivity activity = MyAccActivity.this;

        @Override
        public List<AccountEntry> getPage(int page, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(int page, int pageSize, DataCallback<List<AccountEntry>> callback) {
            // page and pageSize are sent as strings. MyAccListCallback parses the reply and
            // receives this source and the adapter's callback.
            Map<String, String> params = new HashMap<>();
            params.put("uid", Account.getInstance().getUid());
            params.put("page", String.valueOf(page));
            params.put("pageSize", String.valueOf(pageSize));
            HttpClient.postAsync(HttpUrl.MY_ACCOUNT, HttpClient.getRequestParams(params), new MyAccListCallback(this, callback));
        }
    }

    class AccountAdapter extends PagedListAdapter<AccountEntry, ClientViewHolder> {
        final MyAccActivity activity = MyAccActivity.this;

        AccountAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected PagedDataSource<AccountEntry> createDataSource() {
            return new AccountDataSource();
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.item_my_acc;
        }

        @Override
        protected ClientViewHolder createViewHolder(View itemView, int position) {
            return new ClientViewHolder(itemView);
        }

        @Override
        protected void bindViewHolder(ClientViewHolder holder, final AccountEntry entry, int position) {
            holder.nameView.setText(entry.getUsername());
            // The avatar URL is built from the uid; no picture field is read.
            Picasso.with(activity).load(User.getUserPic(entry.getUid(), "normal.png")).into(holder.avatarView);
            // Rows are reused, so both listeners are set again on every bind to point at the
            // current entry.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityIntentHelper.toChatActivity(activity, entry.getUid(), "chat");
                }
            });
            // A long press hands this adapter and the entry to ClientLongClickListener.
            holder.itemView.setOnLongClickListener(new ClientLongClickListener(this, entry));
        }
    }

    /**
     * Keeps itemView so bindViewHolder can attach listeners to the whole row.
     */
    static class ClientViewHolder extends BaseViewHolder2 {
        final View itemView;
        final ImageView avatarView;
        final TextView nameView;

        ClientViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatarView = (ImageView) itemView.findViewById(R.id.iv_my_acc_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_my_acc_name);
        }
    }
}
