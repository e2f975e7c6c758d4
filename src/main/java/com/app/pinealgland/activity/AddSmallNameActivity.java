/*
 * Lets the user edit the remark for another user: the field starts with the existing remark, a
 * counter shows its length against 9, and saving posts uid, fuid and the trimmed text to the
 * server. The text watcher, editor action, back, clear and save listeners are separate classes
 * that each take this activity, and AddSmallNameCallback handles the server reply.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.HttpUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the remark name (备注, up to 9 characters) the current user gives another user. Extras:
 * "uid" (the other user), "remarkName" (the current remark), "originalName" (the user's own
 * name). A saved remark is broadcast as "remark_success".
 */
public class AddSmallNameActivity extends BaseActivity {

    /**
     * Package-private so the listener classes can read and change the text.
     */
    EditText nameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_small_name);
        nameInput = (EditText) findViewById(R.id.et_small_name);
        TextView counter = (TextView) findViewById(R.id.tv_small_name_count);

        nameInput.addTextChangedListener(new NameTextWatcher(this, counter));
        nameInput.setOnEditorActionListener(new EnterKeyListener(this));
        String remarkName = getIntent().getStringExtra("remarkName");
        if (!TextUtils.isEmpty(remarkName)) {
            nameInput.setText(remarkName);
            // Puts the cursor after the prefilled text, so typing continues from the end.
            nameInput.setSelection(nameInput.length());
        }
        // Set once here for the prefilled text; for example, a 4-character remark shows 4/9 before
        // any edit.
        counter.setText(nameInput.length() + "/9");

        findViewById(R.id.iv_small_name_back).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.iv_small_name_clear).setOnClickListener(new AddSmallNameClearListener(this));
        findViewById(R.id.tv_small_name_save).setOnClickListener(new AddSmallNameClickListener(this));
    }

    /**
     * Saves the remark; an empty one clears it (the other user's own name is shown again).
     */
    void syncChatState() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        params.put("fuid", getIntent().getStringExtra("uid"));
        // Trimmed, so text made only of spaces is sent as an empty remark.
        params.put("remark", nameInput.getText().toString().trim());
        HttpClient.postAsync(HttpUrl.SET_REMARK, HttpClient.getRequestParams(params), new AddSmallNameCallback(this));
    }
}
