/*
 * Shows one image full screen. Picasso loads the "url" extra into the image view, and
 * ThumbCloseClickListener handles a tap on the image. Umeng analytics pauses and resumes with the
 * activity.
 */
package com.app.pinealgland.mine.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

/**
 * 大缩图
 *
 */
public class ThumbActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thumb);
        String url = getIntent().getStringExtra("url");
        ImageView imageView = (ImageView) findViewById(R.id.thumb_img);
        // Picasso loads off the main thread and fills the view when the image is ready.
        Picasso.with(this).load(url).into(imageView);
        imageView.setOnClickListener(new ThumbCloseClickListener(this));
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
