/*
 * onCreate reads the answered reply, the request id and its owner from the intent and shows the
 * reply being answered. sendReply posts the trimmed text together with those ids. While the post
 * runs, the send button is disabled and a loading dialog is shown; failure re-enables the button
 * and toasts the server's message.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.CommentBundle;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes a reply to a paid answer of a help request. The answer comes as the "demand" bundle's
 * reply; the request as "demandId" and its owner as "uid"/"username". RESULT_OK once sent.
 */
public class ReleaseReplyActivity extends BaseActivity {

    private EditText contentEdit;
    private TextView sendButton;
    private CommentBundle.Reply reply;
    private String demandId;
    private String demandUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_reply);
        // getExtras() is null when the intent carries no extras, so it is checked before get. A
        // missing demand, or one that is not a CommentBundle, leaves reply null.
        Object demand = getIntent().getExtras() == null ? null : getIntent().getExtras().get("demand");
        if (demand instanceof CommentBundle) {
            reply = ((CommentBundle) demand).getReply();
        }
        demandId = getIntent().getStringExtra("demandId");
        demandUid = getIntent().getStringExtra("uid");

        ((TextView) findViewById(R.id.tv_reply_title)).setText(getIntent().getStringExtra("username"));
        // With no reply, the quoted name and content views keep whatever the layout gives them.
        if (reply != null) {
            ((TextView) findViewById(R.id.tv_reply_name)).setText(reply.getUsername());
            ((TextView) findViewById(R.id.tv_reply_content)).setText(reply.getContent());
        }
        contentEdit = (EditText) findViewById(R.id.et_reply_content);
        sendButton = (TextView) findViewById(R.id.tv_reply_send);
        findViewById(R.id.iv_reply_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReply();
            }
        });
    }

    private void sendReply() {
        String content = contentEdit.getText().toString().trim();
        // Text made only of spaces trims to empty and is rejected here, before any request is
        // made.
        if (TextUtils.isEmpty(content)) {
            showToast("回复内容不能为空！", false);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("demand_id", demandId);
        map.put("demand_uid", demandUid);
        // With no reply, an empty reply_id is sent rather than the key being left out.
        map.put("reply_id", reply == null ? "" : reply.getId());
        map.put("isAudio", "0");
        // Disabling the button before posting stops a second tap from sending the same reply
        // twice. Only the error path turns it back on, because success finishes the screen.
        sendButton.setEnabled(false);
        showLoadingDialog();
        HttpClient.postAsync("http://www.help-app.example/app/demand/addComment", HttpClient.getRequestParams(map), new ResponseHandler() {
            @Override
            protected void onSuccessResponse(JSONObject response) {
                cancelLoadingDialog();
                showToast("回复成功", false);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void onErrorResponse(Throwable throwable, String code, String msg) {
                cancelLoadingDialog();
                sendButton.setEnabled(true);
                showToast(msg, false);
            }
        });
    }
}
