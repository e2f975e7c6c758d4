/*
 * Lets a listener write a reply to a user's comment. The reply is posted with the caller's
 * "serve_uid" and "reply_id" extras and a fixed score of "0". The isSubmitting flag blocks repeat
 * taps after the first valid one, and ConsultantReplyCallback handles the response. replyListener
 * is a static hook that setReplyListener installs for every instance.
 */
package com.app.pinealgland.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 倾诉师回复用户评论
 */
public class ConsultantReplyActivity extends BaseActivity implements View.OnClickListener {
    EditText replyEdit;
    /**
     * Set to true on the first non-empty commit; nothing in this class clears it again.
     */
    boolean isSubmitting;
    static String pendingReply;
    /**
     * Static, so one listener is shared by all instances and stays set until it is replaced.
     */
    static ReplyListener replyListener;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultant_reply);
        checkKeyboardHeight();
    }

    /**
     * Only binds the reply field and attaches the back and commit click listeners.
     */
    private void checkKeyboardHeight() {
        replyEdit = (EditText) findViewById(R.id.consultant_reply);
        ImageView imageView = (ImageView) findViewById(R.id.tag_edit_back);
        TextView commitTextView = (TextView) findViewById(R.id.commitBtn);
        commitTextView.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tag_edit_back://返回按钮
                finish();
                break;
            case R.id.commitBtn://提交按钮
                // Only an empty field is rejected; whitespace counts as content.
                if (replyEdit.getText().length() < 1) {
                    ConsultantReplyActivity.this.showToast("你还没有回复任何内容呢~", false);
                    return;
                }
                if (isSubmitting) {
                    return;
                }
                isSubmitting = true;
                // Sends the reply request; no dialog is created by this call.
                createLoadingDialog();
                break;
        }
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void createLoadingDialog() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", Account.getInstance().getUid());
        map.put("username", Account.getInstance().getUsername());
        map.put("serve_uid", getIntent().getStringExtra("serve_uid"));
        map.put("detail", replyEdit.getText().toString());
        map.put("score", "0");
        map.put("reply_id", getIntent().getStringExtra("reply_id"));
        HttpClient.postAsync("http://www.app-service.example/app/comment/add", HttpClient.getRequestParams(map),
                new ConsultantReplyCallback(this));

    }

    /**
     * Replaces the shared listener for all future instances.
     */
    public static void setReplyListener(ReplyListener listener) {
        replyListener = listener;
    }

    public interface ReplyListener {
        void onReply(String reply);
    }
}
