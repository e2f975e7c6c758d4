/*
 * Ends the fragment's tour guide when its overlay is tapped. The tourGuide field must already be
 * set by the time the overlay can be tapped.
 */
package com.app.pinealgland.fragment;

import android.view.View;

/**
 * A tap on the guide's overlay closes the "post moved here" guide.
 */
class OverlayClickListener implements View.OnClickListener {
    final TopicFragment fragment;

    OverlayClickListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tourGuide.cleanUp();
    }
}
