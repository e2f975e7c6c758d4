/*
 * Shows a group's introduction in a read-only field and lets the group owner make it editable and
 * send new text to the server. onCreate reads the intro, the owner flag and the group number from
 * the launching intent. It then builds the field and the header, and fills the text last, so the
 * field exists before it is filled. The header's edit control is shown only to the owner; its
 * listener and the back listener both receive this activity.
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

public class GroupIntroActivity extends BaseActivity {

    String intro;
    EditText introEdit;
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

        intro = getIntent().getStringExtra("intro");
        isOwner = getIntent().getBooleanExtra("isOwner", false);
        groupNo = getIntent().getStringExtra("groupNo");
        initEditText();
        initHeader();
        loadIntro();
    }

    private void initEditText() {
        introEdit = (EditText) findViewById(R.id.et_intro);
        // The watcher is attached before loadIntro runs, so the initial setText also reaches it.
        introEdit.addTextChangedListener(new GroupIntroTextWatcher(this));
        // The shared layout has a time line that only the notice screen uses, so it is hidden
        // here.
        findViewById(R.id.tv_notice_time).setVisibility(View.GONE);
    }

    private void loadIntro() {
        introEdit.setText(intro);
        // The field starts read-only: it shows the text but cannot take focus.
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
        rightText.setOnClickListener(new GroupIntroEditListener(this));
        leftBtn.setOnClickListener(new GroupIntroCloseListener(this));
    }

    /**
     * With false, only focusability is removed and the keyboard is left alone. With true, focus is
     * cleared and requested again so the field takes touch focus, the cursor moves to the end of
     * the text, and the keyboard's visibility is toggled, which opens it when hidden.
     */
    final void setEditable(boolean editable) {
        introEdit.setFocusable(editable);
        introEdit.setFocusableInTouchMode(editable);
        if (editable) {
            introEdit.clearFocus();
            introEdit.requestFocusFromTouch();
            introEdit.requestFocus();
            introEdit.findFocus();
            introEdit.setSelection(introEdit.getText().length());
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Sends the text as "description" along with the group number, type "2" and the signed-in uid.
     * The post is asynchronous and returns at once; the outcome goes to a callback that holds this
     * activity and the caller's listener.
     */
    final void updateIntro(String groupNo, String text, ResultCallback listener) {
        Map<String, String> params = new HashMap<>();
        params.put("groupNo", groupNo);
        params.put("description", text);
        params.put("type", "2");
        params.put("uid", Account.getInstance().getUid());
        HttpClient.postAsync("http://www.app-host.example/app/chatGroup/editName", HttpClient.getRequestParams(params), new GroupIntroUpdateCallback(this, listener));
    }
}
