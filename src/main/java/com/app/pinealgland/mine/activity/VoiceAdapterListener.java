/*
 * Page-load listener for the voice list adapter. Whether a page loads or fails, it ends the
 * pull-to-refresh animation and hides the loading bar, so neither outcome leaves the spinner
 * showing. The page number and the error message are not used.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

import com.app.pinealgland.adapter.PagedListAdapter;

class VoiceAdapterListener implements PagedListAdapter.PageLoadListener {
    final Voice_SignActivity activity;

    VoiceAdapterListener(Voice_SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int currentPager) {
        activity.voiceListView.onRefreshComplete();
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(String msg) {
        activity.voiceListView.onRefreshComplete();
        activity.loadingBar.setVisibility(View.GONE);
    }
}
