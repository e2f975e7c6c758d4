/*
 * Shows a spokesman's earnings figures and routes taps to the withdraw, record, statistics, order,
 * offline and promotion-share actions. onCreate binds the views and listeners. Every onResume
 * posts the current account's uid to the agent home endpoint and hands the response to
 * SpokesmanInfoHandler, so the request is sent again each time the screen returns to the front.
 * The withdraw screen receives the withdrawable figure exactly as displayed.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.ShareHelper;

import java.util.HashMap;
import java.util.Map;

public class SpokesmanActivity extends BaseActivity implements View.OnClickListener {

    TextView totalIncomeText;
    TextView statPriceText;
    TextView withdrawableText;
    TextView orderCountText;
    TextView offlineIncomeText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spokesman);
        // Binds the five figure text views before any response can fill them.
        checkKeyboardHeight();
        initLifecycleHelper();
    }

    private void initLifecycleHelper() {
        findViewById(R.id.tv_withdraw_deposit).setOnClickListener(this);
        findViewById(R.id.ll_tongji).setOnClickListener(this);
        findViewById(R.id.ll_dingdan).setOnClickListener(this);
        findViewById(R.id.detail_btn).setOnClickListener(this);
        findViewById(R.id.backIv).setOnClickListener(this);
        LinearLayout ll_tuiguang= (LinearLayout) findViewById(R.id.ll_tuiguang);
        ll_tuiguang.setOnClickListener(this);
        LinearLayout ll_xianxia= (LinearLayout) findViewById(R.id.ll_xianxia);
        View line=findViewById(R.id.line);
        ll_xianxia.setOnClickListener(this);
        // An isAgent value of "2" hides the promotion and offline entries and their divider.
        // INVISIBLE keeps their space in the layout, unlike GONE.
        if ("2".equals(AppApplication.isAgent)){
         ll_tuiguang.setVisibility(View.INVISIBLE);
            ll_xianxia.setVisibility(View.INVISIBLE);
            line.setVisibility(View.INVISIBLE);
        }else {
            //展示推广以及线下
            ll_tuiguang.setVisibility(View.VISIBLE);
            ll_xianxia.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        syncChatState();
    }

    private void syncChatState() {
        Map<String, String> map = new HashMap<String, String>();
        // The only request parameter is the uid, and the response handler holds this activity.
        map.put("uid", Account.getInstance().getUid());
        HttpClient.postAsync("http://www.app.example/app/agent/agentHome", HttpClient.getRequestParams(map), new SpokesmanInfoHandler(this));
    }

    private void checkKeyboardHeight() {
        totalIncomeText = (TextView) findViewById(R.id.tv_income_leiji);
        statPriceText = (TextView) findViewById(R.id.tongji_price);
        withdrawableText = (TextView) findViewById(R.id.tv_income_keti);
        orderCountText = (TextView) findViewById(R.id.tv_dingdan);
        offlineIncomeText = (TextView) findViewById(R.id.tv_xianxia);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.detail_btn:
                startActivity(new Intent(this, SpokesmanExtractCashRecordActivity.class));
                break;
            case R.id.tv_withdraw_deposit:
                Intent intent = new Intent(this,SpokesmanExtractCashActivity.class);
                // Passes the displayed text, not a parsed amount, as the money extra.
                intent.putExtra("money",withdrawableText.getText().toString());
                startActivity(intent);
                break;
            case R.id.ll_tongji:
                startActivity(new Intent(this, SpokesmanIncomeStatisticsActivity.class));
                break;
            case R.id.ll_dingdan:
                startActivity(new Intent(this, SpokesmanSeparateMarketActivity.class));
                break;
            case R.id.ll_xianxia:
                startActivity(new Intent(this, SpokesmanOfflineActivity.class));
                break;
            case R.id.ll_tuiguang:
                String uid=Account.getInstance().getUid();
                // Long.parseLong needs a numeric uid. The path is bucketed by uid modulo 255, so
                // uid 1000 gives 235 and the path ends in 235/1000/normal.png.
                String imageUrl= ""+ Long.parseLong(uid)%255+"/"+uid+"/normal.png";
                ShareHelper.getInstance().share( this, "只要动动手指，分享蓝鲸的知识经验，就能轻松获得收益哦！", imageUrl, "快加入我们成为蓝鲸代言人吧","" +uid);

                break;
        }
    }
}
