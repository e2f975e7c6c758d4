/*
 * Lists white-list users fetched from the server and lets the user add entries through
 * SearchActivity. Every onResume reloads the list, so the screen is refreshed on return from a
 * search. Three display methods switch between the loading spinner, the list and an empty notice,
 * leaving exactly one of them visible. The callbacks and item listeners created here are each
 * handed this activity.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.ArrayListAdapter;
import com.app.pinealgland.entity.UserItem;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.UserPicInfoLoadUtils;
import com.app.pinealgland.widget.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WhiteListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Handed to the adapter when initLifecycleHelper builds it; showList tells the adapter to
     * redraw after the list changes.
     */
    List<UserItem> whiteList = new ArrayList<>();
    private ProgressBar progressBar;
    private ListView listView;
    private RelativeLayout emptyLayout;
    WhiteListAdapter adapter;
    Handler handler = new WhiteListRefreshHandler(WhiteListActivity.this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_list);
        initLifecycleHelper();
    }

    /**
     * 初始化控件
     */
    private void initLifecycleHelper() {
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_account_empty);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        listView = (ListView) findViewById(R.id.lv_content);

        adapter = new WhiteListAdapter(whiteList, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new WhiteListItemClickListener(this));
        listView.setOnItemLongClickListener(new WhiteListItemLongClickListener(this));

        findViewById(R.id.iv_add_account).setOnClickListener(this);
        findViewById(R.id.btn_add_account).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    /**
     * Posts the entry id; position is passed along to WhiteListDeleteCallback with the request.
     */
    void submitAudit(String id, int position) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        HttpClient.postAsync("http://www.service.example/app/assistant/whiteAudit", HttpClient.getRequestParams(params), new WhiteListDeleteCallback(this, position));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the list after returning from
        // SearchActivity or any other screen; the views already exist because onCreate runs first.
        syncChatState();
    }

    /**
     * 加载白名单
     */
    private void syncChatState() {
        checkKeyboardHeight();



        // The parameter map is empty, so the request carries only what getRequestParams adds; the
        // reply goes to WhiteListLoadCallback.
        HttpClient.postAsync("http://www.service.example/app/assistant/whiteList",
                HttpClient.getRequestParams(new HashMap<String, String>()),
                new WhiteListLoadCallback(this));
    }

    /**
     * 显示加载中
     */
    private void checkKeyboardHeight() {
        // The spinner is shown before the request goes out, and stale rows stay hidden while
        // loading.
        progressBar.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示空列表提示
     */
    final void createLoadingDialog() {
        // Hides the spinner and the list and shows the empty notice.
        progressBar.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.INVISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    final void showList() {
        progressBar.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
        // Must run after the list changes so the adapter redraws the new rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_account:
            case R.id.btn_add_account:
                // Both add controls open SearchActivity with isWhiteList set to true; the list
                // refreshes through onResume when the user comes back.
                startActivity(new Intent(this, SearchActivity.class).putExtra("isWhiteList",true));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    class WhiteListAdapter extends ArrayListAdapter<UserItem> {

        public WhiteListAdapter(List<UserItem> list, Context context) {
            super(list, context);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row views are recycled: a row is inflated and its ViewHolder stored as the tag only
            // when no view is passed in; otherwise the holder from the tag is reused.
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.item_white_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            UserItem item = (UserItem) getItem(position);
            holder.tvName.setText(item.getUsername());
            // The head picture URL is built from the user's uid with argument 1 and loaded into
            // the circular image.
            UserPicInfoLoadUtils.loadPic(UserPicInfoLoadUtils.getHeadUrl(item.getUid(),1),holder.ivHead);
            return convertView;
        }

        private class ViewHolder {
            public TextView tvName;
            public CircleImageView ivHead;

            public ViewHolder(View view) {
                tvName = (TextView) view.findViewById(R.id.tv_username);
                ivHead = (CircleImageView) view.findViewById(R.id.iv_head_portrait);

            }

        }
    }
}
