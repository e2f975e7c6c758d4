/*
 * Click handler for the first tab. listType is set before the reload starts, and the loading bar
 * shown here is hidden again by adapterListener on success or on failure.
 */
package com.app.pinealgland.fragment;

import android.view.View;

/**
 * Tab 1 of the live list: marks its button and reloads the list with type "1".
 */
class ZhiboTab1ClickListener implements View.OnClickListener {
    final ZhiboFragment fragment;

    ZhiboTab1ClickListener(ZhiboFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(fragment.tabButton1);
        fragment.listType = "1";
        fragment.loadingBar.setVisibility(View.VISIBLE);
        fragment.adapter.refleshAsync(fragment.adapterListener);
    }
}
