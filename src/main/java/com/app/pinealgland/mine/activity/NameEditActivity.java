package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class NameEditActivity extends BaseActivity implements View.OnClickListener {

    public static final int TYPE_NAME = 1;      //名字
    public static final int TYPE_TAG = 2;      //标签
    int actState;
    ImageView backBtn, cleanBtn;
    EditText nameEdit;
    TextView confirmBtn, tipsText, titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The three setup calls must stay in this order, because createLoadingDialog looks up
        // every view that initLifecycleHelper fills and bindListeners attaches to.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_name_edit);
        createLoadingDialog();
        initLifecycleHelper();
        bindListeners();

    }

    private void initLifecycleHelper() {
        // A missing ACT_STATE extra falls back to TYPE_NAME; any other value leaves the field
        // empty and makes the confirm button do nothing.
        actState = getIntent().getIntExtra("ACT_STATE", TYPE_NAME);
        //根据类型设置界面
        switch (actState) {
            case TYPE_NAME:
                syncChatState();
                break;
            case TYPE_TAG:
                checkKeyboardHeight();
                break;
            default:
                break;
        }

    }

    private void syncChatState() {
        nameEdit.setText(Account.getInstance().getUsername());
        try {
            // Places the cursor after the last character. If the username is null, length()
            // throws, and the error is only logged.
            nameEdit.setSelection(Account.getInstance().getUsername().length());      //设置光标
        } catch (Exception e) {
            AppLogger.error(e + "出异常了");
        }
    }

    private void checkKeyboardHeight() {
        titleText.setText("添加其他职业");
        String job = getIntent().getStringExtra("job");
        // A null or empty job extra shows an empty field, so the cursor lands at position 0.
        nameEdit.setText(TextUtils.isEmpty(job) ? "" : job);
        nameEdit.setSelection(nameEdit.getText().length());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so Umeng analytics can measure time spent on
        // this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void createLoadingDialog() {

        // Only looks up views; it has to run before any method that touches these fields.
        confirmBtn = (TextView) findViewById(R.id.name_edit_confirm);
        titleText = (TextView) findViewById(R.id.textView1);
        tipsText = (TextView) findViewById(R.id.name_edit_tips1);
        backBtn = (ImageView) findViewById(R.id.name_edit_back);
        cleanBtn = (ImageView) findViewById(R.id.name_edit_clean);

        nameEdit = (EditText) findViewById(R.id.name_edit_correct);
    }

    private void bindListeners() {
        confirmBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        cleanBtn.setOnClickListener(this);
        // The watcher gets this activity, so it can reach the views while the user types.
        nameEdit.addTextChangedListener(new NameLengthWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.name_edit_back:
                finish();
                break;
            case R.id.name_edit_confirm:
                switch (actState) {
                    case TYPE_NAME:
                        // Counts UTF-16 chars: "A" (1) shows the toast, while "AB" (2) is
                        // submitted. The activity stays open here, since submitting is
                        // asynchronous.
                        if (nameEdit.getText().length() < 2) {
                            showToast("名字最少需要两个字", false);
                        } else {
                            submitName();
                        }
                        break;
                    case TYPE_TAG:
                        // Tag mode does no length check, so even empty text goes back to the
                        // caller under the same "job" key that seeded the field.
                        Intent intent = new Intent();
                        intent.putExtra("job", nameEdit.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                        break;

                }
                break;
            case R.id.name_edit_clean:
                // Clearing goes through setText, so the text watcher also sees the change.
                nameEdit.setText("");
                break;
            default:
                break;
        }

    }

    //修改名字
    private void submitName() {
        // The form names the field to edit ("username") next to its new value and the current
        // user's uid; NameSaveCallback handles the async reply.
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Account.getInstance().getUid()));
        map.put("field", "username");
        map.put("value", nameEdit.getText().toString());
        HttpClient.postAsync("http://www.service.example/app/User/EditInfo", HttpClient.getRequestParams(map),
                new NameSaveCallback(this));
    }

}
