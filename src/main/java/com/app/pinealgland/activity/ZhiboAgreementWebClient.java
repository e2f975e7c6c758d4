/*
 * WebViewClient for ZhiboAgreementActivity that loads every clicked link in the same WebView.
 */
package com.app.pinealgland.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps link navigation inside this WebView.
 */
class ZhiboAgreementWebClient extends WebViewClient {
    final ZhiboAgreementActivity activity;

    ZhiboAgreementWebClient(ZhiboAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true after loading the URL here keeps the system from passing the link to an
        // outside browser.
        return true;
    }
}
