/*
 * Result screen for the recommendation privilege: it wires the customer-service and debit-record
 * buttons, plus the header's back and right image buttons, to listener objects defined elsewhere.
 */
package com.app.pinealgland.mine.activity;

import android.os.Bundle;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.widget.HeadView;
import com.umeng.analytics.MobclickAgent;

/**
 * funciton:推荐特权结果Activity
 * <p>
 */
public class GuranteenSucActivity extends BaseActivity {

    /**
     * The header title is set with a null second argument, and the right image button gets its own
     * pay-back listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guranteen_suc);

        // 在线客服
        findViewById(R.id.btn_kefu).setOnClickListener(new GuaranteeSucChatListener(this));
        // 扣款记录
        findViewById(R.id.btn_debit).setOnClickListener(new GuaranteeSucDebitRecordsListener(this));

        // 头部
        HeadView headView = (HeadView) findViewById(R.id.header);
        headView.setTvtitle("推荐特权",null);
        headView.setBtnback(new GuaranteeSucFinishListener(this));
        headView.setImgright(R.drawable.guranteen_payback_btn,new GuaranteeSucPayBackListener(this));
    }

    /**
     * onResume and onPause pass this activity to MobclickAgent as a pair, so Umeng analytics can
     * time this screen.
     */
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
}
