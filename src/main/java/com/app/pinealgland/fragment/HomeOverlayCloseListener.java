/*
 * Click handler for the close control of the home event ad; adLayout and adImageButton are both
 * hidden, so neither the ad nor its button stays on screen.
 */
package com.app.pinealgland.fragment;

import android.view.View;

/**
 * Hides the event ad that lies over the home page.
 */
class HomeOverlayCloseListener implements View.OnClickListener {
    final NewHomePageFragment fragment;

    HomeOverlayCloseListener(NewHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.adLayout.setVisibility(View.GONE);
        fragment.adImageButton.setVisibility(View.GONE);
    }
}
