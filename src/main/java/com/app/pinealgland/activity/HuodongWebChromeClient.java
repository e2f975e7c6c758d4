/*
 * Chrome client for the activity web page; JavaScript alerts get the default WebChromeClient
 * handling unchanged, so this class adds no dialog of its own.
 */
package com.app.pinealgland.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HuodongWebChromeClient extends WebChromeClient {
    final HuodongWebActivity activity;

    HuodongWebChromeClient(HuodongWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
