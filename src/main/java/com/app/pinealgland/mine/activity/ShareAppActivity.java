/*
 * Shows the user's own invitation code, shares the app, and lets the user redeem another
 * invitation code. The shared header gets a custom title and a visible right-hand button. The
 * share button hands the uid to ShareHelper. The right button opens a dialog whose positive button
 * goes to ShareConfirmListener. submitInviteCode posts the uid and code asynchronously, and
 * ExchangeCallback receives the response.
 */
package com.app.pinealgland.mine.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.ShareHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：好友分享
 */
public class ShareAppActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Reassigned each time the redeem dialog opens, so it always points at the input of the latest
     * dialog.
     */
    EditText inviteCodeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareapp);
        initLifecycleHelper();
    }

    // init view start
    void initLifecycleHelper() {
        View title = findViewById(R.id.app_header);
        View backBt = title.findViewById(R.id.btn_back);
        backBt.setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        TextView titleTv = (TextView) title.findViewById(R.id.tv_title);
        titleTv.setText("好友分享");
        TextView rightTV = (TextView) title.findViewById(R.id.tv_right);
        TextView textView = (TextView) findViewById(R.id.invitation_code);
        // The displayed code is the uid prefixed with "SG"; for example, uid 1024 shows as SG1024.
        textView.setText("SG"+Account.getInstance().getUid());
        rightTV.setOnClickListener(this);
        rightTV.setText("兑现");
        rightTV.setVisibility(View.VISIBLE);
    }
    // init view end

    // onclick start
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share:
                ShareHelper.getInstance().shareApp(this, Account.getInstance().getUid(), "星语福利爽不停，奖励轻松拿到手", " ");
                break;
            case R.id.tv_right:
                // Inflated with a null parent because the view is handed to the dialog, which
                // supplies its own container.
                View popView = LayoutInflater.from(this).inflate(R.layout.activity_dialog,null);
                TextView title = (TextView) popView.findViewById(R.id.dialog_title);
                title.setText("添加邀请码");
                inviteCodeInput = (EditText) popView.findViewById(R.id.dialog_et);
                inviteCodeInput.setHint("请输入邀请码");
                // Cancel passes a null listener, so it only dismisses the dialog.
                new AlertDialog.Builder(this).setView(popView)
                        .setPositiveButton("确定", new ShareConfirmListener(this))
                        .setNegativeButton("取消", null).show();
                break;
        }
    }
    // onclick end


    void submitInviteCode(String invitecode) {
        // Both the uid and the code are sent unchanged; this method does not check whether the
        // code is empty.
        Map<String ,String > params = new HashMap<>();
        params.put("uid",Account.getInstance().getUid());
        params.put("inviteCode", invitecode);
        HttpClient.postAsync("http://www.app-server.example/app/invite/InviteCode",HttpClient.getRequestParams(params),new ExchangeCallback(this));
    }


}
