/*
 * Keeps link navigation inside the WebView of CommonProblemActivity.
 */
package com.app.pinealgland.mine.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CommonProblemWebViewClient extends WebViewClient {
    final CommonProblemActivity activity;

    CommonProblemWebViewClient(CommonProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in the same view and returning true stops the system from handing the
        // link to another app.
        view.loadUrl(url);
        return true;
    }
}
