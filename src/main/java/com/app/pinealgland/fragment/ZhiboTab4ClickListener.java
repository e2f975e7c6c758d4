/*
 * Click handler for the fourth tab. It sets listType ahead of refleshAsync and shows the loading
 * bar, which the shared adapterListener hides when the page loads or the load fails.
 */
package com.app.pinealgland.fragment;

import android.view.View;

/**
 * Tab 4 of the live list: marks its button and reloads the list with type "4".
 */
class ZhiboTab4ClickListener implements View.OnClickListener {
    final ZhiboFragment fragment;

    ZhiboTab4ClickListener(ZhiboFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTab(fragment.tabButton4);
        fragment.listType = "4";
        fragment.loadingBar.setVisibility(View.VISIBLE);
        fragment.adapter.refleshAsync(fragment.adapterListener);
    }
}
