/*
 * Shows a waiting screen between a search and its results: a spinning radar, a countdown thread
 * fed by the home page's listener cache, and a navigate runnable posted on the handler for the
 * wait time. Whichever comes first, the delay running out or a "search_person" broadcast, runs
 * navigate. onDestroy undoes both the pending post and the receiver registered in onCreate.
 */
package com.app.pinealgland.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;

/**
 * Waits while the "find someone" request reaches the listeners: a spinning radar, a countdown and
 * random listeners passing by. The results screen opens when the time is up or as soon as a
 * listener answers (broadcast "search_person"). Extras: "response" (the raw search answer),
 * "title" (the query), "isHotSearch" (a hot word: results are ready, the wait is short).
 */
public class SearchPersonLoadingActivity extends BaseActivity {

    /**
     * Delays are in milliseconds, and the countdown text shows the delay divided by 1000: 10000
     * shows 10, and the hot-word 3000 shows 3.
     */
    private static final long WAIT = 10000;
    private static final long WAIT_HOT = 3000;

    Handler handler;
    /** Set once the user left; a late navigation then does nothing. */
    boolean finished;
    TextView countDownView;
    ImageView runImage1;
    ImageView runImage2;
    ImageView runImage3;
    /** Index of the listener shown last, so the next one differs. */
    int countDown = -1;
    TextView nameView;
    ImageView vIcon;
    ImageView iconView;
    String response;
    String title;

    private Runnable navigate;
    private final BroadcastReceiver answerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skipped while the activity is already finishing, so a broadcast during shutdown does
            // not open the next screen.
            if (!isFinishing()) {
                // Removing the pending post first keeps navigate from running a second time when
                // the delay later runs out.
                handler.removeCallbacks(navigate);
                navigate.run();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_person_loading);
        response = getIntent().getStringExtra("response");
        title = getIntent().getStringExtra("title");
        handler = new SearchPersonLoadingHandler(this);

        countDownView = (TextView) findViewById(R.id.tv_search_loading_countdown);
        runImage1 = (ImageView) findViewById(R.id.iv_search_loading_dot1);
        runImage2 = (ImageView) findViewById(R.id.iv_search_loading_dot2);
        runImage3 = (ImageView) findViewById(R.id.iv_search_loading_dot3);
        nameView = (TextView) findViewById(R.id.tv_search_loading_name);
        vIcon = (ImageView) findViewById(R.id.iv_search_loading_v);
        iconView = (ImageView) findViewById(R.id.iv_search_loading_icon);
        ((TextView) findViewById(R.id.tv_search_loading_title)).setText(title);
        findViewById(R.id.tv_search_loading_cancel).setOnClickListener(new SearchPersonLoadingCancelClickListener(this));

        ImageView radar = (ImageView) findViewById(R.id.iv_search_loading_radar);
        // Pivots of 0.5 relative to itself turn the radar around its own centre, one full turn
        // every 1.5 seconds at constant speed, repeating forever.
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1500);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        // Posting puts the start on the view's message queue, so it runs after onCreate has
        // returned.
        radar.post(new SearchPersonSpinRunnable(this, radar, spin));

        long wait = getIntent().getBooleanExtra("isHotSearch", false) ? WAIT_HOT : WAIT;
        countDownView.setText("正在寻找蓝鲸慧员为您服务" + "   " + wait / 1000 + "秒");
        // The ticks show a random listener of the home page's list, which needs its 20 entries.
        if (AppApplication.userExtend != null && AppApplication.userExtend.size() >= 20) {
            // Without the cache no countdown thread starts, but the delayed navigate below is
            // still posted.
            new SearchPersonCountdownThread(this, wait).start();
        }
        navigate = new SearchPersonLoadingNavigateRunnable(this);
        handler.postDelayed(navigate, wait);

        IntentFilter filter = new IntentFilter("search_person");
        // The receiver is registered last, after navigate exists, so an early broadcast can never
        // run a null runnable.
        registerReceiver(answerReceiver, filter);
    }

    @Override
    public void onBackPressed() {
        finished = true;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removing the post stops navigate from opening the results after this screen is gone.
        handler.removeCallbacks(navigate);
        // This undoes the registerReceiver in onCreate; skipping it would leak the receiver along
        // with this activity.
        unregisterReceiver(answerReceiver);
        super.onDestroy();
    }
}
