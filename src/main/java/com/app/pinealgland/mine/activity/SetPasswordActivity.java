/*
 * A form for changing the password, with fields for the current, new and confirmed password. Each
 * field gets its own TextWatcher once the views are found. Pressing next checks the values in
 * order: a new password equal to the current one stops with a toast, and otherwise a confirmation
 * that differs from the new password gives a second toast. The back button closes the screen.
 */
package com.app.pinealgland.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText curPassword;
    boolean curValid;
    private EditText newPassword;
    boolean inputValid;
    private EditText confirmPassword;
    boolean confirmValid;
    Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        initLifecycleHelper();
    }

    private void initLifecycleHelper() {
        ImageView backButton = (ImageView) findViewById(R.id.backBtn);
        nextButton = (Button) findViewById(R.id.nextBtn);
        curPassword = (EditText) findViewById(R.id.cur_password_ET);
        newPassword = (EditText) findViewById(R.id.new_password_ET);
        confirmPassword = (EditText) findViewById(R.id.confirm_password_ET);
        // Must run after the three EditTexts are assigned, because it attaches a watcher to each
        // of them.
        syncChatState();
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void syncChatState() {
        curPassword.addTextChangedListener(new FirstPasswordWatcher(this));
        newPassword.addTextChangedListener(new SecondPasswordWatcher(this));
        confirmPassword.addTextChangedListener(new ThirdPasswordWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.nextBtn:
                // The check compares raw strings. Two empty fields count as equal, so an empty
                // current and new password shows this toast.
                if ((curPassword.getText().toString()).equals(newPassword.getText().toString())) {
                    showToast("新密码不能与当前密码相同", false);
                    // Stops here, so a failed first check never shows the second toast.
                    break;
                }
                // Reached only when the new password differs from the current one. For example,
                // "abc1" and "abc2" show this toast.
                if (!newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
                    showToast("两次输入的密码不相同", false);

                }
        }
    }
}
