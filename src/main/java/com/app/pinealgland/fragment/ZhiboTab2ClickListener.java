/*
 * Click handler for the second tab. listType changes before refleshAsync runs, and the fragment's
 * adapterListener later hides the loading bar shown here, whether the load succeeds or fails.
 */
package com.app.pinealgland.fragment;

import android.view.View;

/**
 * Tab 2 of the live list: marks its button and reloads the list with type "2".
 */
class ZhiboTab2ClickListener implements View.OnClickListener {
    final ZhiboFragment fragment;

    ZhiboTab2ClickListener(ZhiboFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(fragment.tabButton2);
        fragment.listType = "2";
        fragment.loadingBar.setVisibility(View.VISIBLE);
        fragment.adapter.refleshAsync(fragment.adapterListener);
    }
}
