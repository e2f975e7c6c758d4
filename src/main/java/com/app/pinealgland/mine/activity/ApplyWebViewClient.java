/*
 * Keeps navigation inside the apply WebView. Each URL the page tries to open is loaded into the
 * same view, and returning true marks the load as handled.
 */
package com.app.pinealgland.mine.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ApplyWebViewClient extends WebViewClient {
    final ApplyListenerWebActivity activity;

    ApplyWebViewClient(ApplyListenerWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
