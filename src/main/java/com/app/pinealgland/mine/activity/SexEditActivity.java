/*
 * Lets the user pick a sex and save it to the server. The radio group is preset from the "sex"
 * intent extra. Tapping save posts the uid, the field name "sex" and sexValue through
 * HttpClient.postAsync.
 */
package com.app.pinealgland.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 性别编辑页面
 *
 */
public class SexEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent as-is on save; starts at 0 and is never assigned in this class.
     */
    int sexValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_sex_edit);
        initLifecycleHelper();

    }

    private void initLifecycleHelper() {
        ImageView back = (ImageView) findViewById(R.id.sex_edit_back);
        RadioGroup rg = (RadioGroup) findViewById(R.id.sex_choose);
        TextView tvSave = (TextView) findViewById(R.id.tv_save);
        String sex = getIntent().getStringExtra("sex");
        // The listener is registered before rg.check so that the preselection below also reaches
        // it.
        rg.setOnCheckedChangeListener(new SexCheckedListener(this));
        // Only "男" or "女" preselect a button; any other value leaves none checked.
        if (sex.equals("男")) {
            rg.check(R.id.man);
        } else if (sex.equals("女")) {
            rg.check(R.id.women);
        }
        back.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so session analytics stay balanced.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sex_edit_back:
                finish();
                break;
            case R.id.tv_save:
                syncChatState();
                break;
        }
    }


    private void syncChatState() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Account.getInstance().getUid()));
        params.put("field", "sex");
        // Sent as a decimal string, so 0 becomes "0".
        params.put("value", String.valueOf(sexValue));
        // The request is asynchronous and this method does not close the screen; SexSaveCallback
        // receives the result.
        HttpClient.postAsync("http://www.app-server.example/app/User/EditInfo", HttpClient.getRequestParams(params), new SexSaveCallback(this));
    }

}
