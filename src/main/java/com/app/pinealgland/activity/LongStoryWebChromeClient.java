/*
 * Follows the article WebView's load progress and removes the activity's loading bar when progress
 * reaches the end.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.app.pinealgland.R;

/**
 * Hides the loading bar once the article has fully loaded.
 */
class LongStoryWebChromeClient extends WebChromeClient {
    final LongStoryActivity activity;

    LongStoryWebChromeClient(LongStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Keeps the base class's handling before acting.
        super.onProgressChanged(view, newProgress);
        // Progress runs from 0 to 100. Only the final value hides the bar, and this class never
        // shows it again on later loads.
        if (newProgress == 100) {
            activity.findViewById(R.id.loadingBar).setVisibility(View.GONE);
        }
    }
}
