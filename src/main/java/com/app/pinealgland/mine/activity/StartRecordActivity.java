/*
 * Intro screen shown before recording. It takes the "entity" parcelable from its intent. When the
 * start image is tapped, it opens RecordingActivity with that same entity, so the user data passes
 * through unchanged.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.entity.UserEntity;
import com.umeng.analytics.MobclickAgent;

/**
 * 类描述：开始录制页面
 */
public class StartRecordActivity extends BaseActivity implements View.OnClickListener {

    private UserEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_record);

        // May be null if the caller sent no entity; it is forwarded as is.
        entity = getIntent().getParcelableExtra("entity");
        ImageView record = (ImageView) findViewById(R.id.image_start);
        record.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(StartRecordActivity.this, RecordingActivity.class);
        intent.putExtra("entity", entity);
        startActivity(intent);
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
