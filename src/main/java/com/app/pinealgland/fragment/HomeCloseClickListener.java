/*
 * Click handler for the home player bar's close button; it sends the plain "close" action as a
 * broadcast from the activity, then hides mediaPlayLayout whether or not any receiver answers.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.view.View;

/**
 * Stops the station now playing ("close" broadcast) and hides the player bar.
 */
class HomeCloseClickListener implements View.OnClickListener {
    final NewHomePageFragment fragment;

    HomeCloseClickListener(NewHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().sendBroadcast(new Intent("close"));
        fragment.mediaPlayLayout.setVisibility(View.GONE);
    }
}
