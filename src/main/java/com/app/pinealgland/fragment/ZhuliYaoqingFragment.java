/*
 * Shows a list of users fetched from the server for the signed-in account and the fragment's type
 * argument. onAttach keeps the host MyZhuLiActivity. onViewCreated reads the type, binds views,
 * queues a refresh task and calls createProgressBar, which attaches YaoqingAdapter over the shared
 * items list. loadList posts the list request, whose reply goes to ZhuliYaoqingListCallback.
 * postAudit posts an audit, whose reply goes to ZhuliYaoqingInfoCallback. Rows of type "1" show a
 * number and busy state and accept clicks and long clicks.
 */
package com.app.pinealgland.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.MyZhuLiActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.logic.user.UserViewHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhuliYaoqingFragment extends BaseFragment {
    /**
     * Cached on the convert view's tag, so findViewById runs only when a row is first inflated.
     */
    class ItemViewHolder {
        private ImageView avatar;
        private TextView name;
        private TextView number;
        private TextView status;
    }

    public interface RefreshCallback {
        void initLifecycleHelper();
    }

    /**
     * Reads the same list object that the fragment holds in items, so changing that list and
     * calling notifyDataSetChanged updates the rows.
     */
    class YaoqingAdapter extends BaseAdapter {
        private List<Map<String, String>> items;

        public YaoqingAdapter(List<Map<String, String>> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids.
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder viewHolder;
            if (convertView == null) {
                convertView = ZhuliYaoqingFragment.this.getActivity().getLayoutInflater().inflate(R.layout.item_zhuli_yaoqing, parent, false);
                viewHolder = new ItemViewHolder();
                viewHolder.name = (TextView) convertView.findViewById(R.id.nameLabel);
                viewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
                viewHolder.number = (TextView) convertView.findViewById(R.id.tv_zhuli_no);
                viewHolder.status = (TextView) convertView.findViewById(R.id.tv_status);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ItemViewHolder) convertView.getTag();
            }
            Map<String, String> item = this.items.get(position);
            // Each row map must hold uid and username, plus no and isBusy when type is "1"; a
            // missing isBusy throws NullPointerException on equals.
            ZhuliYaoqingFragment.this.loadAvatar(item.get("uid"), viewHolder);
            viewHolder.name.setText(item.get("username"));
            // type is fixed for the fragment, so hiding number in the else branch never has to be
            // undone on a reused row; status is left as inflated there.
            if (ZhuliYaoqingFragment.this.type.equals("1")) {
                viewHolder.number.setText(item.get("no") + "号助理");
                // Only the exact string "1" shows busy; any other value, e.g. "0", shows online.
                if (item.get("isBusy").equals("1")) {
                    viewHolder.status.setText("忙碌中");
                } else {
                    viewHolder.status.setText("在线");
                }
            } else {
                viewHolder.number.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    private View addButton;
    YaoqingAdapter adapter;
    MyZhuLiActivity activity;
    private View emptyText;
    private View emptyView;
    /**
     * createProgressBar replaces this with a new list and gives that same list to the adapter.
     */
    List<Map<String, String>> items = new ArrayList();
    private ListView listView;
    private PullToRefreshListView refreshList;
    /**
     * Taken from the "type" argument; getArguments must be set before onViewCreated, or this
     * throws NullPointerException.
     */
    String type;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        this.activity = (MyZhuLiActivity) activity;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zhangdan, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.type = getArguments().getString("type");
        // The task is posted to the message queue, so it cannot run before onViewCreated returns;
        // by then listView and adapter are set.
        new Handler().postAtTime(new ZhuliYaoqingRefreshTask(this), 1000);
        this.emptyView = view.findViewById(R.id.emtpy_show);
        this.refreshList = (PullToRefreshListView) view.findViewById(R.id.ptrListView);
        this.listView = (ListView) view.findViewById(R.id.listView);
        this.emptyText = view.findViewById(R.id.emtpy_text);
        this.addButton = view.findViewById(R.id.iv_add);
        // Only the plain ListView is shown; the pull-to-refresh list and empty view start hidden,
        // and emptyText becomes the list's empty view.
        this.listView.setVisibility(View.VISIBLE);
        this.refreshList.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
        createProgressBar();
        this.addButton.setOnClickListener(new ZhuliYaoqingDetailClickListener(this));
    }

    private void createProgressBar() {
        this.listView.setEmptyView(this.emptyText);
        this.items = new ArrayList();
        this.adapter = new YaoqingAdapter(this.items);
        this.listView.setAdapter(this.adapter);
        // Click and long-click handlers are attached only for type "1".
        if (this.type.equals("1")) {
            this.listView.setOnItemLongClickListener(new ZhuliYaoqingItemLongClickListener(this));
            this.listView.setOnItemClickListener(new ZhuliYaoqingItemClickListener(this));
        }
    }

    /**
     * The type parameter shadows the field, so the request carries the caller's value, not
     * this.type.
     */
    void postAudit(String id, String type) {
        Map<String, String> postParams = new HashMap();
        postParams.put("id", id);
        postParams.put("type", type);
        HttpClient.postAsync("http://www.service.example/app/assistant/audit", HttpClient.getRequestParams(postParams), new ZhuliYaoqingInfoCallback(this));
    }

    /**
     * Clears the shared list before scheduling the reload and notifies the adapter, so the old
     * rows leave the screen at once.
     */
    public void createProgressDialog() {
        this.items.clear();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        // Queued on the thread's message queue rather than run inline.
        new Handler().postAtTime(new ZhuliYaoqingReloadTask(this), 1000);
    }

    final void loadList() {
        Map<String, String> postParams = new HashMap();
        // The posted parameters are the signed-in account's uid, as deviceUid, and this fragment's
        // type.
        postParams.put("deviceUid", Account.getInstance().getUid());
        postParams.put("type", this.type);
        HttpClient.postAsync("http://www.service.example/app/assistant/list", HttpClient.getRequestParams(postParams), new ZhuliYaoqingListCallback(this));
    }

    private void loadAvatar(String uid, ItemViewHolder viewHolder) {
        // Avatars are bucketed by uid modulo 255, e.g. uid 1000 gives folder 235, then
        // 1000/normal.png. uid must be a decimal long, or parseLong throws NumberFormatException.
        UserViewHelper.loadImageForUser(uid, "http://avatar.service.example/user/" + (Long.parseLong(uid) % 255) + "/" + uid + "/normal.png", viewHolder.avatar);
    }
}
