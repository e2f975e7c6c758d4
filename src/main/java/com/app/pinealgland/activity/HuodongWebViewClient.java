/*
 * Loads each clicked URL into the same WebView and returns true, so the link is not handed to
 * another app.
 */
package com.app.pinealgland.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HuodongWebViewClient extends WebViewClient {
    final HuodongWebActivity activity;

    HuodongWebViewClient(HuodongWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
