/*
 * Shows a web page under a title. The URL and title come from the "website" and "title" extras.
 * The page loads in a WebView with JavaScript enabled and page handling given to
 * MessageWebViewClient. The back image finishes the screen via MessageWebFinishListener, and
 * MobclickAgent is told of each resume and pause.
 */
package com.app.pinealgland.mine.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class MessageWebActivity extends BaseActivity {
    WebView webView;
    TextView titleView;
    String url;
    String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_web);
        // Both extras must be read before initLifecycleHelper, which uses them to set the title
        // and load the page.
        url = getIntent().getStringExtra("website");
        title = getIntent().getStringExtra("title");
        AppLogger.error(title+"---------title----------");
        initLifecycleHelper();

        ImageView btn = (ImageView) findViewById(R.id.my_plobleminfo_back1);
        btn.setOnClickListener(new MessageWebFinishListener(this));

    }

    private void initLifecycleHelper() {
        webView = (WebView) findViewById(R.id.comploblem_webview);
        titleView = (TextView) findViewById(R.id.comploblem_textView1);
        titleView.setText(title);
        // loadUrl only starts an asynchronous load, so the JavaScript setting and client applied
        // below are in place for this page.
        webView.loadUrl(url);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new MessageWebViewClient(this));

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
