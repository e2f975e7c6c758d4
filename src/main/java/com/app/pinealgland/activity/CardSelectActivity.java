/*
 * Lists recent chat partners to pick from, built from the conversations that ChatListPresenter
 * returns. When the "type" extra is 0, a header with client and follow entries is added, and those
 * entries open CardActivity with type 2001 or 2002; for any other type the search layout is
 * hidden. The list holds one map per user with "username" and "uid", led by a fixed 80000 entry,
 * and row clicks go to CardSelectItemClickListener. A broadcast on "com.cardselect.action"
 * finishes the screen. The VoiceRecordView methods are empty except showSendPrompt, which opens
 * ChatActivity.
 */
package com.app.pinealgland.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.entity.Conversation;
import com.app.pinealgland.fragment.presenter.ChatListPresenter;
import com.app.pinealgland.fragment.view.VoiceRecordView;
import com.app.pinealgland.logic.user.UserViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardSelectActivity extends BaseActivity implements
        View.OnClickListener, VoiceRecordView {

    private List<Conversation> contacts;
    int type;
    private View kehuArea;
    private View guanzhuArea;
    private View searchArea;
    private View searchLayout;
    List<Map<String, String>> items;
    private ListView listView;

    private String title;
    private TextView titleView;
    private CardSelectAdapter adapter;
    private View backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_select);

        // Registered here and unregistered in onDestroy, so these two calls must stay paired. Any
        // sender of this action closes the screen.
        receiver = new FinishReceiver();
        registerReceiver(receiver, new IntentFilter("com.cardselect.action"));

        searchArea = findViewById(R.id.searchArea);
        listView = (ListView) findViewById(R.id.listView);
        backBtn = findViewById(R.id.backBtn);
        searchLayout = findViewById(R.id.search_layout);
        titleView = (TextView) findViewById(R.id.head);
        searchArea.setOnClickListener(this);
        backBtn.setOnClickListener(this);

        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", -1);
        titleView.setText(title);
        // 获取会话
        ChatListPresenter softPresenter = new ChatListPresenter(this);
        // Conversations must be loaded before checkKeyboardHeight, which iterates over them to
        // build the rows.
        contacts = softPresenter.getConversations();

        checkKeyboardHeight();
    }

    /**
     * Adds the header when type is 0, builds the row maps from contacts, and then attaches the
     * adapter and the item click listener.
     */
    private void checkKeyboardHeight() {
        if (type==0){
            View head = getLayoutInflater().inflate(R.layout.item_cardselect_head, null,
                    false);
            kehuArea = head.findViewById(R.id.ll_kehu);
            guanzhuArea = head.findViewById(R.id.ll_guanzhu);

            kehuArea.setOnClickListener(this);
            guanzhuArea.setOnClickListener(this);
            // Once this header is added, ListView counts it as position 0. Positions passed to the
            // item click listener are then one higher than the matching indexes into items.
            listView.addHeaderView(head);
        }else{
            searchLayout.setVisibility(View.GONE);
        }
        items = new ArrayList<Map<String, String>>();
        for (Conversation c : contacts) {
            // Only conversations whose remark is empty become rows.
            if (!"".equals(c.getRemark())){
                continue;
            }
            String uid = c.getUserInfo().getUid();
            // These three uids are never listed from conversations. 80000 is added exactly once at
            // the top below, so it cannot appear twice.
            if (uid.equals("10000") || uid.equals("12345") || uid.equals("80000")){
                continue;
            }
            Map<String, String> temp = new HashMap<String, String>();
            temp.put("username", c.getUserInfo().getName());
            temp.put("uid", uid);
            items.add(temp);
        }

        Map<String, String> na = new HashMap<String, String>();
        na.put("username", "");
        na.put("uid", "80000");
        // Inserted at index 0 after the loop, so this entry, which has an empty username, is
        // always first whatever the conversations hold.
        items.add(0, na);

        adapter = new CardSelectAdapter(items);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CardSelectItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Created for every click but used only by the search case.
        Intent intent = new Intent();
        switch (v.getId()) {
        case R.id.backBtn:
            finish();
            break;
        case R.id.searchArea:
            intent.setClass(this,SearchActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
            break;
        case R.id.ll_kehu:// 名片
            // 客户
            openCards("", 2001);
            break;
        case R.id.ll_guanzhu:// 名片
            // 关注
            openCards("", 2002);
            break;
        default:
            break;
        }
    }
    /**
     * Starts CardActivity with the given title and card type, forwarding this screen's own
     * "userType" and "uid" extras unchanged. Both callers pass an empty title.
     */
    private void openCards(String title, int card) {
        Intent intent = new Intent(this, CardActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", card);
        intent.putExtra("userType", getIntent().getStringExtra("userType"));
        intent.putExtra("uid", getIntent().getStringExtra("uid"));

        startActivity(intent);
    }

    @Override
    public void setVolume(int db) {

    }

    @Override
    public void setRecordState(int state) {
    }

    @Override
    public void showRecordPrompt(String duration, String voicePath,
            String uid) {

    }

    @Override
    public void showSendPrompt(String uid, String username, String sid) {
        // Extras are mapped across keys: "title" receives sid and "mainUid" receives username, so
        // ChatActivity must read them under those keys.
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("title", sid);
        intent.putExtra("mainUid", username);
        startActivity(intent);
    }

    @Override
    public void initLifecycleHelper() {

    }

    @Override
    public void syncChatState() {

    }

    class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    private FinishReceiver receiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    class CardSelectAdapter extends BaseAdapter {
        private List<Map<String, String>> items;

        public CardSelectAdapter(List<Map<String, String>> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView,
                ViewGroup parent) {
            CardSelectViewHolder holder;
            // A row is inflated only when none is offered for reuse. Its holder is stored as the
            // tag, so later calls reuse it instead of repeating findViewById.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.item_card_select, parent, false);
                holder = new CardSelectViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CardSelectViewHolder)convertView.getTag();
            }
            String username = items.get(position).get("username");
            // Avatar and name are rebound on every call because a recycled row still shows the
            // previous user's data.
            loadAvatar(items.get(position).get("uid"), holder);
            holder.nameLabel.setText(username);
            return convertView;
        }
    }

    // avatar path is bucketed by uid modulo 255
    private void loadAvatar(String uid, CardSelectViewHolder holder2) {
        // Same bucketing as in CardActivity. For example, uid "80000" gives 80000 % 255 = 185 and
        // the path "185/80000/normal.png". A non-numeric uid makes parseLong throw.
        UserViewHelper.loadImageForUser(uid, Long.parseLong(uid) % 255 + "/" + uid + "/normal.png", holder2.avatar);
    }

    class CardSelectViewHolder extends BaseViewHolder2 {
        ImageView avatar;
        TextView nameLabel;
        public CardSelectViewHolder(View convertView) {
            super(convertView);
            avatar = (ImageView) convertView.findViewById(R.id.thumb);
            nameLabel = (TextView) convertView.findViewById(R.id.nameLabel);
        }
    }
}
