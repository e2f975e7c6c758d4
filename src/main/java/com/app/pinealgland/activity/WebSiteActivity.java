/*
 * Loads the url extra into a WebView, hides the pb progress view once a page finishes loading, and
 * reports each resume and pause to Umeng analytics.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.pinealgland.R;
import com.umeng.analytics.MobclickAgent;

public class WebSiteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_website);
        String url = getIntent().getStringExtra("url");
        WebView webView = (WebView) findViewById(R.id.webView_home);
        webView.loadUrl(url);
        webView.setWebViewClient(new PageFinishedClient());
    }

    /**
     * 统计页面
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

    /**
     * Runs after every finished page load; after the first one the progress view is already gone,
     * so hiding it again changes nothing.
     */
    class PageFinishedClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            WebSiteActivity.this.findViewById(R.id.pb).setVisibility(View.GONE);
        }
    }
}
