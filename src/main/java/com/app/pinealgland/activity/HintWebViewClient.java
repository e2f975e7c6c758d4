/*
 * Keeps link navigation inside the hint WebView: each URL is loaded into the same view, and
 * returning true stops the system from handling it.
 */
package com.app.pinealgland.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HintWebViewClient extends WebViewClient {
    final HintWebActivity activity;

    HintWebViewClient(HintWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
