/*
 * Shows a group notice with the time it was posted, and lets the group owner edit it and send it
 * to the server. onCreate reads the notice, its time, the owner flag and the group number from the
 * intent. It then builds the field and the header, and loads the text last. It reuses the intro
 * layout, keeping its time line visible. The header's edit control is shown only to the owner, and
 * its listeners receive this activity.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.ResultCallbacks.ResultCallback;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GroupNoticeActivity extends BaseActivity {

    String groupNo;
    String notice;
    EditText noticeEdit;
    TextView noticeTimeText;
    TextView rightText;

    SimpleDateFormat dateFormat;
    private InputMethodManager imm;

    private String noticeTime;
    private boolean isOwner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_intro);
        // Year, month, day, hour and minute, using the device's default locale and time zone.
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        notice = getIntent().getStringExtra("notice");
        noticeTime = getIntent().getStringExtra("noticeTime");
        isOwner = getIntent().getBooleanExtra("isOwner", false);
        groupNo = getIntent().getStringExtra("groupNo");
        initEditText();
        initHeader();
        loadNotice();
    }

    private void initEditText() {
        noticeEdit = (EditText) findViewById(R.id.et_intro);
        // The watcher is attached before loadNotice, so the initial setText also reaches it.
        noticeEdit.addTextChangedListener(new GroupNoticeTextWatcher(this));
        noticeTimeText = (TextView) findViewById(R.id.tv_notice_time);
    }

    private void loadNotice() {

        noticeEdit.setText(notice);

        // A null or empty notice leaves the time line blank and skips parsing. Otherwise
        // noticeTime must be a decimal count of milliseconds since the epoch; a null or
        // non-numeric value throws NumberFormatException here.
        if (TextUtils.isEmpty(notice)) {
            noticeTimeText.setText("");
        } else {
            noticeTimeText.setText(dateFormat.format(new Date(Long.parseLong(noticeTime))));
        }
        setEditable(false);
    }

    private void initHeader() {
        RelativeLayout header = (RelativeLayout) findViewById(R.id.app_header);
        TextView title = (TextView) header.findViewById(R.id.tv_title);
        rightText = (TextView) header.findViewById(R.id.tv_right);
        ImageView leftBtn = (ImageView) header.findViewById(R.id.btn_back);

        title.setText("");
        rightText.setText("");
        rightText.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        rightText.setOnClickListener(new GroupNoticeEditListener(this));
        leftBtn.setOnClickListener(new GroupNoticeCloseListener(this));
    }

    /**
     * With true, the field regains touch focus, the cursor moves to the end of the text and the
     * keyboard is toggled, which opens it when hidden. With false, the field only loses
     * focusability.
     */
    final void setEditable(boolean editable) {
        noticeEdit.setFocusable(editable);
        noticeEdit.setFocusableInTouchMode(editable);
        if (editable) {
            noticeEdit.clearFocus();
            noticeEdit.requestFocusFromTouch();
            noticeEdit.requestFocus();
            noticeEdit.findFocus();
            noticeEdit.setSelection(noticeEdit.getText().length());
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Uses the same endpoint as the intro screen but sends the text as "announce" with type "3".
     * The post is asynchronous and the result goes to a callback that holds this activity and the
     * listener.
     */
    final void updateNotice(String groupNo, String text, ResultCallback listener) {
        Map<String, String> params = new HashMap<>();
        params.put("groupNo", groupNo);
        params.put("announce", text);
        params.put("type", "3");
        params.put("uid", Account.getInstance().getUid());
        HttpClient.postAsync("http://www.app-host.example/app/chatGroup/editName", HttpClient.getRequestParams(params), new GroupNoticeUpdateCallback(this, listener));
    }
}
