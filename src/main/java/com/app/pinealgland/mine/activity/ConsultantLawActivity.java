/*
 * Displays a text document from the app's assets under a header and title chosen by the caller.
 * The "head", "title" and "fileName" extras are read in onCreate before the views are filled, and
 * the back button only finishes the screen.
 */
package com.app.pinealgland.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;


/**
 * 倾诉师合同
 */

public class ConsultantLawActivity extends BaseActivity implements View.OnClickListener {
    private String headText;
    private String titleText;
    private String fileName;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listener_law);
        // The extras must be read before initLifecycleHelper runs, because it puts them into the
        // views.
        headText = getIntent().getStringExtra("head");
        titleText = getIntent().getStringExtra("title");
        fileName = getIntent().getStringExtra("fileName");
        initLifecycleHelper();
    }

    private void initLifecycleHelper() {
        ImageView back_btn = (ImageView) findViewById(R.id.backBtn);
        TextView content_area = (TextView) findViewById(R.id.contentArea);
        TextView head_text = (TextView) findViewById(R.id.head);
        TextView title_text = (TextView) findViewById(R.id.title);
        title_text.setText(titleText);
        head_text.setText(headText);
        String contentString = readAssetText(fileName);
        // readAssetText returns "" rather than null on failure, so a missing asset leaves the
        // content area showing empty text.
        if (contentString != null) {
            content_area.setText(contentString);
        }
        back_btn.setOnClickListener(this);
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn://返回按钮
                finish();
                break;
        }
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Sizes the buffer from available(), reads the asset in a single read call and decodes the
     * bytes as GB2312. Any exception is printed and "" is returned.
     */
    public String readAssetText(String fileName) {
        String result = "";
        InputStream in;
        byte[] buffer;
        try {
            in = getResources().getAssets().open(fileName);
            int length = in.available();
            buffer = new byte[length];
            in.read(buffer);
            String res = new String(buffer, "GB2312");
            result = res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }
}
