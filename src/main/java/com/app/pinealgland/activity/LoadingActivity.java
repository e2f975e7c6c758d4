/*
 * Shows the launch picture, then hands control to a SplashPresenter that reports back through the
 * ChatToggleView callbacks. One callback opens the main screen and the other opens the guide
 * screen with false, and both finish this activity so back never returns to the splash. Umeng
 * analytics is told of every resume and pause.
 */
package com.app.pinealgland.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.presenter.SplashPresenter;
import com.app.pinealgland.activity.view.ChatToggleView;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.utils.StartPicHelper;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("NewApi")
public class LoadingActivity extends BaseActivity implements ChatToggleView{

    private SplashPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        //展示启动图
        StartPicHelper.loadStartPic((ImageView) findViewById(R.id.loading_img));
        // The activity is passed twice, as context and as the ChatToggleView the presenter reports
        // to.
        presenter = new SplashPresenter(this,this);
        presenter.start2();
    }

    @Override
    public void initLifecycleHelper() {
        ActivityIntentHelper.toMainActivity(this);
        finish();
    }

    @Override
    public void syncChatState() {
        ActivityIntentHelper.toGuideActivity(this,false);
        finish();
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
}
