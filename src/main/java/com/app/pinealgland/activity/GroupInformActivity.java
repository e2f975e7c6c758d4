/*
 * Lets the user report a group by choosing one reason and submitting it. The rows act like radio
 * buttons: onClick clears all five checkboxes and checks the one for the tapped row, while the
 * confirm button keeps the current choice and calls createLoadingDialog. That method sends the
 * label text of the checked reason, together with the "uid" and "groupNo" extras, and
 * GroupInformSubmitCallback handles the reply. Views must be found in syncChatState before
 * initLifecycleHelper attaches listeners and before onCreate preselects pornCheck.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class GroupInformActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Rows are the click targets, checkboxes show the choice, and the TextViews supply the wording
     * that is submitted.
     */
    private RelativeLayout gambleRow, illegalRow, swindleRow, sensitiveRow, pornRow ;

    private TextView gambleText , illegalText, swindleText, sensitiveText, pornText;

    private CheckBox gambleCheck, illegalCheck, swindleCheck, sensitiveCheck, pornCheck ;

    private Button confirmButton;

    private String uid, groupNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_inform);
        uid = getIntent().getStringExtra("uid");
        groupNo = getIntent().getStringExtra("groupNo");
        // The order matters: syncChatState finds the views that initLifecycleHelper and the
        // following line use, and calling either first would hit null fields.
        checkKeyboardHeight();
        syncChatState();
        initLifecycleHelper();
        // Preselects a reason, so pressing confirm without tapping any row still submits one.
        pornCheck.setChecked(true);
    }
    private void initLifecycleHelper() {

        gambleRow.setOnClickListener(this);
        illegalRow.setOnClickListener(this);
        swindleRow.setOnClickListener(this);
        sensitiveRow.setOnClickListener(this);
        pornRow.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }

    private void syncChatState() {
        gambleRow = (RelativeLayout) findViewById(R.id.rl_inform_gamble);
        illegalRow = (RelativeLayout) findViewById(R.id.rl_inform_illegal);
        swindleRow = (RelativeLayout) findViewById(R.id.rl_inform_swindle);
        sensitiveRow = (RelativeLayout) findViewById(R.id.rl_inform_politically_sensitive);
        pornRow = (RelativeLayout) findViewById(R.id.rl_inform_pornographic_vulgarity);

        gambleCheck = (CheckBox) findViewById(R.id.cb_inform_gamble);
        illegalCheck = (CheckBox) findViewById(R.id.cb_inform_illegal);
        swindleCheck = (CheckBox) findViewById(R.id.cb_inform_swindle);
        sensitiveCheck = (CheckBox) findViewById(R.id.cb_inform_politically_sensitive);
        pornCheck = (CheckBox) findViewById(R.id.cb_inform_pornographic_vulgarity);

        gambleText = (TextView) findViewById(R.id.tv_inform_gamble);
        illegalText = (TextView) findViewById(R.id.tv_inform_illegal);
        sensitiveText = (TextView) findViewById(R.id.tv_inform_politically_sensitive);
        pornText = (TextView) findViewById(R.id.tv_inform_pornographic_vulgarity);
        swindleText = (TextView) findViewById(R.id.tv_inform_swindle);

        confirmButton = (Button) findViewById(R.id.btn_confirm);

    }

    private void checkKeyboardHeight() {
        RelativeLayout rl_header = (RelativeLayout) findViewById(R.id.app_header);
        TextView tv_title = (TextView) rl_header.findViewById(R.id.tv_title);
        ImageView btn_close = (ImageView) rl_header.findViewById(R.id.btn_back);
        tv_title.setText("举报");
        btn_close.setOnClickListener(new GroupInformCloseListener(this));
    }

    @Override
    public void onClick(View v) {

        // Any click except confirm clears all five boxes before the switch checks one, which keeps
        // the choice exclusive; confirm skips the clearing so the current choice survives.
        if(v.getId() != R.id.btn_confirm) {
            gambleCheck.setChecked(false);
            illegalCheck.setChecked(false);
            sensitiveCheck.setChecked(false);
            pornCheck.setChecked(false);
            swindleCheck.setChecked(false);
        }
        switch (v.getId()){
            case R.id.rl_inform_gamble:
                gambleCheck.setChecked(true);
                break;

            case R.id.rl_inform_illegal:
                illegalCheck.setChecked(true);
                break;

            case R.id.rl_inform_swindle:
                swindleCheck.setChecked(true);
                break;

            case R.id.rl_inform_politically_sensitive:
                sensitiveCheck.setChecked(true);
                break;

            case R.id.rl_inform_pornographic_vulgarity:
                pornCheck.setChecked(true);
                break;

            case R.id.btn_confirm:
                createLoadingDialog();
                break;

            default:
                    break;
        }
    }

    /**
     * Takes the first checked reason in the order swindle, porn, sensitive, illegal, gamble.
     * Example: with only illegalCheck checked, content becomes illegalText's text.
     */
    private void createLoadingDialog() {
        String content = "";
        if(swindleCheck.isChecked()){
            content = swindleText.getText().toString();
        }else if(pornCheck.isChecked()){
            content = pornText.getText().toString();
        }else if(sensitiveCheck.isChecked()){
            content = sensitiveText.getText().toString();
        }else if(illegalCheck.isChecked()){
            content = illegalText.getText().toString();
        }else if(gambleCheck.isChecked()){
            content = gambleText.getText().toString();
        }
        // Empty content, meaning nothing is checked or the checked label is blank, only shows a
        // toast and sends no request.
        if(TextUtils.isEmpty(content)){
            showToast("举报原因不能为空！", false);
        }else{
            Map<String,String> params = new HashMap<>();
            params.put("uid",uid);
            params.put("groupNo",groupNo);
            params.put("content",content);
            // Sent asynchronously; GroupInformSubmitCallback gets this activity to handle the
            // response.
            HttpClient.postAsync("https://www.app.example/app/report/clusterReport",
                    HttpClient.getRequestParams(params),
                    new GroupInformSubmitCallback(this));
        }
    }
}
