/*
 * Static help page: it shows its layout and closes when the back view is tapped. onResume and
 * onPause report the page to Umeng analytics.
 */
package com.app.pinealgland.mine.activity;

import android.os.Bundle;
import android.view.View;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 优惠券说明：如何领取、使用优惠券
 */
public class CouponInfoActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_info);
        findViewById(R.id.coupon_info_back).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are called as a pair for each page so that the
        // analytics session timing stays correct.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.coupon_info_back) {
            finish();
        }
    }
}
