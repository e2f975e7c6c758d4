/*
 * Shows the app's help page in a `WebView` with JavaScript enabled, and wires a back button whose
 * behaviour lives in `CommonProblemBackListener`.
 */
package com.app.pinealgland.mine.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class CommonProblemActivity extends BaseActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonproblem);
        initLifecycleHelper();

        ((ImageView) findViewById(R.id.my_plobleminfo_back1))
                .setOnClickListener(new CommonProblemBackListener(this));
    }


    private void initLifecycleHelper() {
        webView = (WebView) findViewById(R.id.comploblem_webview);
        // `loadUrl` returns straight away, and JavaScript and the client are set in the same
        // main-thread pass. Setting a `WebViewClient` keeps link navigation inside this `WebView`
        // rather than handing it to an external browser.
        webView.loadUrl("http://www.mobile-app.example/index/help");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CommonProblemWebViewClient(this));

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
