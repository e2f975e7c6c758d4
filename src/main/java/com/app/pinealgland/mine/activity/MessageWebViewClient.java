/*
 * Routes link clicks on the message page back into the same WebView.
 */
package com.app.pinealgland.mine.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link of the message page inside this WebView instead of handing it to another app.
 */
class MessageWebViewClient extends WebViewClient {
    final MessageWebActivity activity;

    MessageWebViewClient(MessageWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true tells the WebView the navigation is handled, so
        // it starts none of its own.
        view.loadUrl(url);
        return true;
    }
}
