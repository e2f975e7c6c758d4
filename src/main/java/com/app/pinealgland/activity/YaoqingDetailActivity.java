/*
 * Invitation screen that loads a recommended-user list from the backend into commendList, which
 * the adapter renders. The user sends invites by a typed uid plus any entries in inviteList. A
 * checkbox updates a system-assist setting on the server on each tap. Its final state goes back to
 * the caller as the "isOpen" extra, whether the user leaves by the back icon, the back key or
 * after sending. Network replies go to separate callback classes, so onClick never waits for a
 * response.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.logic.user.UserViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YaoqingDetailActivity extends BaseActivity implements View.OnClickListener {
    InviteAdapter inviteAdapter;
    /**
     * The adapter reads this same list object, so it must be changed in place, not replaced.
     */
    List<Map<String, String>> commendList = new ArrayList<>();
    private View backView;
    private ListView listView;
    private EditText inputEdit;
    private View sendView;
    /**
     * The send step appends each entry's "uid" value to the invite string.
     */
    List<Map<String, String>> inviteList = new ArrayList<>();
    private CheckBox systemAssistCheck;
    private List<CheckBox> checkBoxes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaoqing_detail);
        backView = findViewById(R.id.backIv);
        listView = (ListView) findViewById(R.id.listView);
        inputEdit = (EditText) findViewById(R.id.et_input);
        sendView = findViewById(R.id.btn_send);
        systemAssistCheck = (CheckBox) findViewById(R.id.system_zhili);

        backView.setOnClickListener(this);
        sendView.setOnClickListener(this);
        systemAssistCheck.setOnClickListener(this);
        inviteAdapter = new InviteAdapter(commendList);
        listView.setAdapter(inviteAdapter);
        // Only the exact value "1" starts the box checked; a missing or other value leaves it
        // unchecked.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("systemAssistOn")) && getIntent().getStringExtra("systemAssistOn").equals("1")) {
            systemAssistCheck.setChecked(true);
        } else {
            systemAssistCheck.setChecked(false);
        }
        initLifecycleHelper();
    }

    private boolean hasContent;
    @Override
    public void onClick(View v) {
        // Reset on every click so an earlier send attempt never counts toward this one.
        hasContent = false;
        switch (v.getId()) {
            case R.id.backIv:
                Intent backIntent = new Intent();
                backIntent.putExtra("isOpen", systemAssistCheck.isChecked() ? "1" : "0");
                // Result code 0 means the user left without sending; the send path uses 101, so
                // the caller can tell the two apart.
                setResult(0, backIntent);
                finish();
                break;
            case R.id.btn_send:
                // Sending needs either typed text or at least one collected invitee.
                if(!TextUtils.isEmpty(inputEdit.getText()) || inviteList.size() > 0){
                    hasContent = true;
                }
                if (!hasContent) {
                    showToast("内容不能为空", false);
                    break;
                }
                String uids;
                // Typing one's own uid blocks the send and keeps the screen open.
                if (inputEdit.getText().toString().equals(Account.getInstance().getUid())) {
                    showToast("不能邀请自己哦", false);
                } else {
                    // Builds a space-separated uid list: the trimmed input, then each invitee.
                    // With empty input and invitees 12 and 34 the string is " 12 34 ", trimmed to
                    // "12 34". With input 5 and invitee 12 it becomes "5 12".
                    uids = inputEdit.getText().toString().trim() + " ";
                    for (int i = 0; i < inviteList.size(); i++) {
                        uids += inviteList.get(i).get("uid") + " ";
                    }
                    // The screen closes straight after queuing the request, returning 101 and the
                    // assist state without waiting for the reply.
                    sendInvite(uids.trim());
                    Intent intent = new Intent();
                    intent.putExtra("isOpen", systemAssistCheck.isChecked() ? "1" : "0");
                    setResult(101, intent);
                    finish();
                }
                break;
            case R.id.system_zhili:
                // By the time the click listener runs the box has already toggled, so isChecked
                // gives the new state that is sent to the server.
                if (systemAssistCheck.isChecked()) {
                    change("1");
                } else {
                    change("0");
                }
                break;
        }
    }

    private void change(String aBoolean) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceUid",Account.getInstance().getUid());
        params.put("type",aBoolean);
        HttpClient.postAsync("http://www.backend.example/app/assistant/systemAssist",HttpClient.getRequestParams(params),new YaoqingLogCallback(YaoqingDetailActivity.this));
    }

    /***
     * 邀請
     * @param uids
     */
    private void sendInvite(String uids) {
        Map<String, String> map = new HashMap<>();
        map.put("deviceUid", Account.getInstance().getUid());
        map.put("inviteUid", uids);
        HttpClient.postAsync("http://www.backend.example/app/assistant/invite", HttpClient.getRequestParams(map), new YaoqingSendCallback(this));
    }

    /**
     * 初始化数据
     */
    final void initLifecycleHelper() {
        // Cleared first so a reload does not append to the rows already shown.
        commendList.clear();
        Map<String, String> map = new HashMap<>();
        map.put("deviceUid", Account.getInstance().getUid());
        HttpClient.postAsync("http://www.backend.example/app/assistant/commend", HttpClient.getRequestParams(map), new YaoqingListLoadCallback(this));
    }

    private void loadAvatar(String uid,final InviteViewHolder viewHolder){
        // The numeric uid modulo 255 selects a directory: uid 1000 gives 235, and the path ends in
        // 235/1000/normal.png. A non-numeric uid throws NumberFormatException.
        long avatarthu = Long.parseLong(uid)%255;
        String avaster = "http://avatar.backend.example/user/";
        StringBuilder url = new  StringBuilder(255);
        url.append(avaster);
        url.append(avatarthu);
        url.append("/");
        url.append(uid);
        url.append("/");
        url.append("normal.png");
        UserViewHelper.loadImageForUser(uid, url.toString(), viewHolder.avatarView);
    }


    /**
     * 列表Item UI
     */
    class InviteViewHolder {
        private ImageView avatarView;
        private TextView nameView;
        private CheckBox checkView;
        private View layoutView;
    }

    class InviteAdapter extends BaseAdapter {
        final YaoqingDetailActivity activity = YaoqingDetailActivity.this;
        private List<Map<String, String>> items;

        public InviteAdapter(List<Map<String, String>> mDatas) {
            this.items = mDatas;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            InviteViewHolder viewHolder;
            // Inflates a row only when no recycled view is given, and caches its child views in
            // the tag so recycled rows skip the lookups.
            if (null == convertView) {
                convertView = getLayoutInflater().inflate(R.layout.item_zhuli_tuijian, parent, false);
                viewHolder = new InviteViewHolder();
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.nameLabel);
                viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_userhead);
                viewHolder.checkView = (CheckBox) convertView.findViewById(R.id.cb_check);
                viewHolder.layoutView = convertView.findViewById(R.id.msg_layout);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (InviteViewHolder) convertView.getTag();
            }
            final Map<String, String> item = items.get(position);
            loadAvatar(item.get("uid"),viewHolder);
            viewHolder.nameView.setText(item.get("username"));
            // Every item needs a "type" key; the value "1" shows the row as checked.
            if (item.get("type").equals("1")) {
                viewHolder.checkView.setChecked(true);
            } else {
                viewHolder.checkView.setChecked(false);
            }
            // A fresh listener on each bind, so a recycled row acts on its current item and not on
            // the one it showed before.
            viewHolder.layoutView.setOnClickListener(new YaoqingInviteClickListener(this,item));

            return convertView;
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back icon: result 0 with the current assist state.
        Intent intent = new Intent();
        intent.putExtra("isOpen", systemAssistCheck.isChecked() ? "1" : "0");
        setResult(0, intent);
        super.onBackPressed();
    }

}
