/*
 * Shows a fixed service-terms page. The screen is titled, its back arrow closes it, and a WebView
 * loads the terms address taken from HttpUrl.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.http.HttpUrl;

/**
 * The service terms that go with a paid privilege (opened from the pay bar of WebActivity).
 */
public class PaywayLawActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payway_law);
        ((TextView) findViewById(R.id.tv_law_title)).setText("服务条款");
        findViewById(R.id.iv_law_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.wv_law);
        // A plain WebViewClient makes links open inside this WebView instead of being handed to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(HttpUrl.RIGHT_LAW_DEBIT);
    }
}
