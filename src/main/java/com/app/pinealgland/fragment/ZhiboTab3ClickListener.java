/*
 * Click handler for the third tab. The tab is marked and listType stored before the reload, and
 * the loading bar made visible here is cleared by adapterListener once the load ends or fails.
 */
package com.app.pinealgland.fragment;

import android.view.View;

/**
 * Tab 3 of the live list: marks its button and reloads the list with type "3".
 */
class ZhiboTab3ClickListener implements View.OnClickListener {
    final ZhiboFragment fragment;

    ZhiboTab3ClickListener(ZhiboFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(fragment.tabButton3);
        fragment.listType = "3";
        fragment.loadingBar.setVisibility(View.VISIBLE);
        fragment.adapter.refleshAsync(fragment.adapterListener);
    }
}
