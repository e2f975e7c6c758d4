/*
 * Shows the screen that follows a call. Its buttons lead to finishing, evaluating, paying, the
 * order detail and a reward, each handled by its own listener class. When a child activity returns
 * RESULT_OK under request code 100, CODE_PJ or CODE_REWARD, or when the user presses the hardware
 * back key, finishOnRefreshChat closes the screen with RESULT_OK. The caller therefore gets an OK
 * result on both of those paths.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.entity.UserEntity;
import com.umeng.analytics.MobclickAgent;

public class EvaluatePhoneActivity extends BaseActivity {
    /**
     * These request codes are compared in onActivityResult, so a child started under another code
     * will not close this screen.
     */
    public static final int CODE_PJ = 2;
    public static final int CODE_REWARD = 3;
    UserEntity user;
    OrderEntity order;
    private String sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eva_phone);
        user = getIntent().getParcelableExtra("user");
        order = getIntent().getParcelableExtra("order");
        sid = getIntent().getStringExtra("sid");
        initLifecycleHelper();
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

    private void initLifecycleHelper() {
        findViewById(R.id.tv_finish).setOnClickListener(new ChatBackListener(this));
        findViewById(R.id.btnBack).setOnClickListener(new ChatRefreshListener(this));
        findViewById(R.id.btnPingjia).setOnClickListener(new EvaluateOpenListener(this));
        findViewById(R.id.btnPaid).setOnClickListener(new ChatCloseListener(this));
        findViewById(R.id.btn_order_detail).setOnClickListener(new OrderDetailOpenListener(this));
        findViewById(R.id.imgBtn_reward).setOnClickListener(new GiftPlayOpenListener(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three matching request codes take the same action. An OK result under any other
        // request code is ignored.
        if (resultCode == RESULT_OK) {
            if(requestCode == 100){
                finishOnRefreshChat();
            }else if (requestCode == CODE_PJ) {
                finishOnRefreshChat();
            } else if (requestCode == CODE_REWARD) {
                finishOnRefreshChat();
            }
        }
    }

    public void finishOnRefreshChat() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Back is consumed, returning true, so the default finish without a result never runs. Other
     * keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishOnRefreshChat();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
