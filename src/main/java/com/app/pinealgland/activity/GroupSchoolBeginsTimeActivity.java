/*
 * Shows a group's class start time as read-only text and lets the group owner edit it and send it
 * to the server. onCreate reads the time text, the owner flag and the group number from the
 * intent. It builds the field and the header, then loads the text. It reuses the intro layout and
 * hides the time line. The header's edit control is shown only to the owner; its listener and the
 * back listener receive this activity.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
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

import java.util.HashMap;
import java.util.Map;

public class GroupSchoolBeginsTimeActivity extends BaseActivity {

    String schoolBeginsTime;
    EditText timeEdit;
    String description;
    TextView rightText;
    String groupNo;

    private InputMethodManager imm;
    private boolean isOwner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_intro);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        schoolBeginsTime = getIntent().getStringExtra("schoolBeginsTime");
        isOwner = getIntent().getBooleanExtra("isOwner", false);
        groupNo = getIntent().getStringExtra("groupNo");
        initEditText();
        initHeader();
        loadSchoolBeginsTime();
    }

    private void initEditText() {
        timeEdit = (EditText) findViewById(R.id.et_intro);
        // Attached before loadSchoolBeginsTime, so the initial setText also reaches this watcher.
        timeEdit.addTextChangedListener(new GroupSchoolTimeTextWatcher(this));
        findViewById(R.id.tv_notice_time).setVisibility(View.GONE);
    }

    private void loadSchoolBeginsTime() {
        timeEdit.setText(schoolBeginsTime);
        // The field is filled first and then made unfocusable, so it opens read-only.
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
        rightText.setOnClickListener(new GroupSchoolTimeEditListener(this));
        leftBtn.setOnClickListener(new GroupSchoolTimeCloseListener(this));
    }

    /**
     * With true, the field regains touch focus with the cursor at the end and the keyboard is
     * toggled, which opens it when hidden. With false, only focusability is removed.
     */
    final void setEditable(boolean editable) {
        timeEdit.setFocusable(editable);
        timeEdit.setFocusableInTouchMode(editable);
        if (editable) {
            timeEdit.clearFocus();
            timeEdit.requestFocusFromTouch();
            timeEdit.requestFocus();
            timeEdit.findFocus();
            timeEdit.setSelection(timeEdit.getText().length());
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Sends the text as "classTime" with type "1" to the same endpoint as the intro and notice
     * screens. The post is asynchronous and the result goes to a callback that holds this activity
     * and the caller's listener.
     */
    final void updateSchoolBeginsTime(String groupNo, String text, ResultCallback listener) {
        Map<String, String> params = new HashMap<>();
        params.put("groupNo", groupNo);
        params.put("classTime", text);
        params.put("type", "1");
        params.put("uid", Account.getInstance().getUid());
        HttpClient.postAsync("http://www.app-host.example/app/chatGroup/editName", HttpClient.getRequestParams(params), new GroupSchoolBeginsTimeCallback(this, listener));
    }
}
